/*
 * Named int constants for HTTP status codes, each prefixed HW_. Because they are fields of an
 * interface, they are implicitly public, static and final, and any class that implements
 * HttpStatus can use them without qualifying them. The fields are sorted by name, not by code, so
 * related codes are scattered through the list.
 */
package com.huawei.hwid20.homecountry;

public interface HttpStatus {
    /**
     * Codes 100 to 102 are informational, 200 to 207 mean success, 300 to 307 are redirects, 400
     * to 424 are client errors and 500 to 507 are server errors.
     */
    public static final int HW_ACCEPTED = 202;
    public static final int HW_BAD_GATEWAY = 502;
    public static final int HW_BAD_REQUEST = 400;
    public static final int HW_CONFLICT = 409;
    public static final int HW_CONTINUE = 100;
    public static final int HW_CREATED = 201;
    public static final int HW_EXPECTATION_FAILED = 417;
    public static final int HW_FAILED_DEPENDENCY = 424;
    public static final int HW_FORBIDDEN = 403;
    public static final int HW_GATEWAY_TIMEOUT = 504;
    public static final int HW_GONE = 410;
    public static final int HW_HTTP_VERSION_NOT_SUPPORTED = 505;
    /**
     * 419 and 420 sit outside the widely used status set; other code may give these numbers
     * different meanings.
     */
    public static final int HW_INSUFFICIENT_SPACE_ON_RESOURCE = 419;
    public static final int HW_INSUFFICIENT_STORAGE = 507;
    public static final int HW_INTERNAL_SERVER_ERROR = 500;
    public static final int HW_LENGTH_REQUIRED = 411;
    public static final int HW_LOCKED = 423;
    public static final int HW_METHOD_FAILURE = 420;
    public static final int HW_METHOD_NOT_ALLOWED = 405;
    public static final int HW_MOVED_PERMANENTLY = 301;
    public static final int HW_MOVED_TEMPORARILY = 302;
    public static final int HW_MULTIPLE_CHOICES = 300;
    /**
     * 207, 422, 423, 424 and 507 are WebDAV extension codes rather than core HTTP ones.
     */
    public static final int HW_MULTI_STATUS = 207;
    public static final int HW_NOT_ACCEPTABLE = 406;
    public static final int HW_NOT_FOUND = 404;
    public static final int HW_NOT_IMPLEMENTED = 501;
    public static final int HW_NOT_MODIFIED = 304;
    public static final int HW_NON_AUTHORITATIVE_INFORMATION = 203;
    public static final int HW_NO_CONTENT = 204;
    public static final int HW_OK = 200;
    public static final int HW_PARTIAL_CONTENT = 206;
    public static final int HW_PAYMENT_REQUIRED = 402;
    public static final int HW_PRECONDITION_FAILED = 412;
    public static final int HW_PROCESSING = 102;
    public static final int HW_PROXY_AUTHENTICATION_REQUIRED = 407;
    public static final int HW_REQUESTED_RANGE_NOT_SATISFIABLE = 416;
    public static final int HW_REQUEST_TIMEOUT = 408;
    public static final int HW_REQUEST_TOO_LONG = 413;
    public static final int HW_REQUEST_URI_TOO_LONG = 414;
    public static final int HW_RESET_CONTENT = 205;
    public static final int HW_SEE_OTHER = 303;
    public static final int HW_SERVICE_UNAVAILABLE = 503;
    public static final int HW_SWITCHING_PROTOCOLS = 101;
    public static final int HW_TEMPORARY_REDIRECT = 307;
    public static final int HW_UNAUTHORIZED = 401;
    public static final int HW_UNPROCESSABLE_ENTITY = 422;
    public static final int HW_UNSUPPORTED_MEDIA_TYPE = 415;
    /**
     * 305 asks the client to repeat the request through a proxy; 307 keeps the method on redirect,
     * unlike some handling of 302.
     */
    public static final int HW_USE_PROXY = 305;
}
