// Stand-in for the HTTP client's system key answer; its callers read no member.
package com.hihonor.cloudclient.xhttp.bean;

public class SystemKeyRsp {
}
