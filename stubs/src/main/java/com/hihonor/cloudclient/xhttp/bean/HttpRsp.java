// Stand-in for the HTTP client's answer envelope around a typed body; its callers read no member.
package com.hihonor.cloudclient.xhttp.bean;

public class HttpRsp<T> {
}
