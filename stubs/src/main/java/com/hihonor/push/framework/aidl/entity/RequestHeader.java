// Stand-in for the push SDK's request header entity; its callers only hold it.
package com.hihonor.push.framework.aidl.entity;

public class RequestHeader {
}
