package com.hihonor.android.support.logservice.service;

import android.util.Log;

import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.logservice.bean.CreateFileRequest;
import com.hihonor.android.support.logservice.bean.FileInfo;
import com.hihonor.android.support.logservice.bean.UploadInfo;
import com.hihonor.android.support.net.log.OBSApiService;
import com.hihonor.android.support.net.self.BaseResp;
import com.hihonor.android.support.net.self.SupportServerApiService;
import com.hihonor.android.support.utils.SignUtils;
import com.hihonor.android.support.utils.common.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * The log upload of a user: announce the archive to the support server (createFile), put each
 * slice where the server says (uploadToFarService), tell the server the upload is done
 * (notifySucc). stopService asks the server to stop the support service for the user. All calls
 * block.
 */
public class UploadService {
    private static final String TAG = "UploadService";

    /**
     * Null when the server cannot be reached.
     */
    public BaseResp<FileInfo> createFile(String appCode, String appKey, String userId, String accessToken,
            CreateFileRequest request) {
        try {
            return SupportServerApiService.getApiService(CoreManager.supportServerUrl)
                    .createFile(SignUtils.authHeader(appCode, appKey), appCode, accessToken, userId, request)
                    .execute().body();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "createFile error: " + e.getMessage());
            return null;
        }
    }

    public BaseResp<Object> notifySucc(String appCode, String userId, String accessToken, String fileUniqueFlag) {
        try {
            return SupportServerApiService.getApiService(CoreManager.supportServerUrl)
                    .notifySucc(appCode, accessToken, userId, fileUniqueFlag).execute().body();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "notifySucc error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Puts the slice file to the upload address with the given headers. Returns "ok", or what went
     * wrong.
     */
    public static String uploadToFarService(File file, UploadInfo uploadInfo) {
        if (file == null || !file.isFile() || uploadInfo == null || StringUtils.isEmpty(uploadInfo.getUploadUrl())) {
            return "no file or upload address";
        }
        HttpUrl uploadUrl = HttpUrl.parse(uploadInfo.getUploadUrl());
        if (uploadUrl == null) {
            return "bad upload address";
        }
        // The service is made for the host; the upload address goes in whole with the request.
        OBSApiService.IOBSApiService service = OBSApiService.getApiService(uploadUrl.resolve("/").toString());
        Map<String, Object> headers = uploadInfo.getUploadHeaders() == null ? new HashMap<>()
                : uploadInfo.getUploadHeaders();
        RequestBody body = RequestBody.create(file, MediaType.parse("application/octet-stream"));
        try {
            Response<Void> response = service.upload(uploadInfo.getUploadUrl(), headers, body).execute();
            return response.isSuccessful() ? "ok" : "upload failed: " + response.code();
        } catch (IOException | RuntimeException e) {
            return "upload error: " + e.getMessage();
        }
    }

    /**
     * True when the server confirms (code 0).
     */
    public static boolean stopService(String appCode, String appKey, String accessToken, String userId) {
        if (StringUtils.isEmpty(CoreManager.supportServerUrl)) {
            Log.e(TAG, "supportServerUrl is empty.");
            return false;
        }
        try {
            BaseResp<Object> body = SupportServerApiService.getApiService(CoreManager.supportServerUrl)
                    .stopService(SignUtils.authHeader(appCode, appKey), appCode, accessToken, userId)
                    .execute().body();
            return body != null && Integer.valueOf(0).equals(body.getCode());
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "stopService error: " + e.getMessage());
            return false;
        }
    }
}
