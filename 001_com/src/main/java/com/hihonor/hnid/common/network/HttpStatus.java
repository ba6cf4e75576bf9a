package com.hihonor.hnid.common.network;

/**
 * Numeric HTTP status codes compared against the code returned by the server. HttpsCall treats
 * 301, 302, 303 and 307 as redirects and follows the Location header. Every other code, including
 * the rest of the 3xx range, goes to the request's own parser. 429 is also produced locally: when
 * a request is throttled, HttpsCall returns a response carrying this code without contacting the
 * server. The value 3010 that HttpsCall uses as its initial result is not one of these constants.
 */
public interface HttpStatus {
    /**
     * Static constant for a HTTP 1.1 100 Continue response code.
     */
    int HN_CONTINUE = 100;

    /**
     * Static constant for a HTTP 1.1 101 Switching Protocols response
     * code.
     */
    int HN_SWITCHING_PROTOCOLS = 101;


    /*~~~WebDAV~~~*/
    int HN_PROCESSING = 102;

    /**
     * Static constant for a HTTP 1.0 200 OK response code.
     * <p>
     * Meaning: Request has succeeded and information sent in response.
     * </p>
     */
    int HN_OK = 200;

    /**
     * Static constant for a HTTP 1.0 201 Created response code.
     * <p>
     * Meaning: Request to create a resource has succeeded and created resource can
     * now be referenced.
     * 请求要创建的资源被创建 ，
     * 说明在本次请求响应之前，新的资源已经被创建完毕。
     * </p>
     */
    int HN_CREATED = 201;

    /**
     * Static constant for a HTTP 1.0 202 Accepted response code.
     * <p>
     * Meaning : Request has been accepted but not yet processed.
     * 服务器已接受请求，但尚未处理。
     * </p>
     */
    int HN_ACCEPTED = 202;

    /**
     * Static constant for a HTTP 1.1 203 Non Authoritative Information response code.
     * <p>
     * Meaning : The returned information is not all from an authoritative source.
     * </p>
     */
    int HN_NON_AUTHORITATIVE_INFORMATION = 203;

    /**
     * Static constant for a HTTP 1.0 204 No Content response code.
     * <p>
     * Meaning : Request has succeeded but there is no new information to send in response.
     * </p>
     */
    int HN_NO_CONTENT = 204;

    /**
     * Static constant for a HTTP 1.1 205 Reset Content response code.
     * <p>
     * Meaning : Indicates that the client should reset the document view.
     * </p>
     */
    int HN_RESET_CONTENT = 205;

    /**
     * Static constant for a HTTP 1.1 206 Partial Content response code.
     * <p>
     * Meaning : Response contains only part of the content requested and other parts
     * will not be fulfilled for some reason.
     * </p>
     */
    int HN_PARTIAL_CONTENT = 206;

    /* ~~~WebDAV~~~ */
    int HN_MULTI_STATUS = 207;

    /**
     * Static constant for a HTTP 1.0 300 Multiple Choices response code.
     * <p>
     * Meaning : Requested resource can be found in more than one format or place.
     * There is no preferred method to deal with this situation.
     * </p>
     */
    int HN_MULTIPLE_CHOICES = 300;

    /**
     * Static constant for a HTTP 1.0 301 Moved Permanently response code.
     * <p>
     * Meaning : Requested resource has been moved from its old location and given a new URL.
     * Any request to retrieve data at the old address
     * should resend the request to the new address and future requests
     * should be addressed to this new address.
     * </p>
     */
    int HN_MOVED_PERMANENTLY = 301;

    /**
     * Static constant for a HTTP 1.0 302 Temporary Redirect response code.
     * <p>Meaning : Requested resource is temporarily located at a different URL.
     * Any request to retrieve data at the requested address should resent to the URL
     * given in the Location field in this response.
     * </p>
     */
    int HN_MOVED_TEMPORARILY = 302;

    /**
     * Static constant for a HTTP 1.1 303 See Other response code.
     * <p>Meaning : Reply to the request can be found at a different URL and should be retrieved
     * using a GET method to that resource.
     * </p>
     */
    int HN_SEE_OTHER = 303;

    /**
     * Static constant for a HTTP 1.0 304 Not Modified response code.
     * <p>Meaning : Requested resource has not been modified so content will not be sent.
     * </p>
     */
    int HN_NOT_MODIFIED = 304;

    /**
     * Static constant for a HTTP 1.1 305 Use Proxy response code.
     * <p>Meaning : Requested resource can only be accessed using a proxy whose address
     * is specified in the Location field of this response.
     * Any attempt to use another location for the proxy should fail.
     * </p>
     */
    int HN_USE_PROXY = 305;

    /**
     * Static constant for a HTTP 1.1 307 Temporary Redirect response code.
     * Meaning : Requested resource is temporarily located at a different URL.
     * Any request to retrieve data at the requested address
     * should be resent to the URL given in this response.
     */
    int HN_TEMPORARY_REDIRECT = 307;

    /**
     * Static constant for a HTTP 1.0 400 Bad Request response code.
     * <p>Meaning : Request has not been fulfilled because it is badly formed.
     * </p>
     */
    int HN_BAD_REQUEST = 400;

    /**
     * Static constant for a HTTP 1.0 401 Unautorized response code.
     * <p>Meaning : Request has not been performed due to a lack of valid
     * user authentication information.
     * </p>
     */
    int HN_UNAUTHORIZED = 401;

    /**
     * Static constant for a HTTP 1.1 402 Payment Required response code.
     * <p>Meaning : This code is reserved for future use.
     * </p>
     */
    int HN_PAYMENT_REQUIRED = 402;

    /**
     * Static constant for a HTTP 1.0 403 Forbidden response code.
     * <p>Meaning : Request has not been fulfilled because the request could not
     * authorized due to a policy rule, despite valid user authentication.
     * </p>
     */
    int HN_FORBIDDEN = 403;

    /**
     * Static constant for a HTTP 1.0 404 Not Found response code.
     * <p>Meaning : Request has not been fulfilled because the requested resource
     * could not be found but may be available again in the future.
     * </p>
     */
    int HN_NOT_FOUND = 404;

    /**
     * Static constant for a HTTP 1.0 405 Method Not Allowed response code.
     * <p> Request has received but the requested method is not acceptable for that resource.
     * </p>
     */
    int HN_METHOD_NOT_ALLOWED = 405;

    /**
     * Static constant for a HTTP 1.1 406 Not Acceptable response code.
     * <p>Meaning : Requested resource cnnot generate content according to the
     * accept entity header s that was sent with the request.
     * </p>
     */
    int HN_NOT_ACCEPTABLE = 406;

    /**
     * Static constant for a HTTP 1.1 407 Proxy Authentication Required response code.
     * <p>Meaning : Request has not been performed due to a lack of valid
     * proxy authentication information.
     * </p>
     */
    int HN_PROXY_AUTHENTICATION_REQUIRED = 407;

    /**
     * Static constant for a HTTP 1.1 408 Request Timeout response code.
     * <p>Meaning : Client did not complete the request within the required time.
     * </p>
     */
    int HN_REQUEST_TIMEOUT = 408;

    /**
     * Static constant for a HTTP 1.0 409 Conflict response code.
     * <p>Meaning : Request was unsuccessful due to a conflict with the state of the resource.
     * Typically the conflict is caused by a previous request such as PUT request.
     * </p>
     */
    int HN_CONFLICT = 409;

    /**
     * Static constant for a HTTP 1.0 410 Gone response code.
     * <p>Meaning : Requested resource is no longer available and no forwarding address is known.
     * </p>
     */
    int HN_GONE = 410;

    /**
     * Static constant for a HTTP 1.0 411 Length Required response code.
     * <p>Meaning : Request cannot be processed until client sends valid Content-Length header.
     * </p>
     */
    int HN_LENGTH_REQUIRED = 411;

    /**
     * Static constant for a HTTP 1.1 412 Precondition Failed response code.
     * <p>Meaning : Precondition given in one of the request header must not be satisfied.
     * </p>
     */
    int HN_PRECONDITION_FAILED = 412;

    /**
     * Static constant for a HTTP 1.1 413 Request Entity Too Large response code.
     * <p>Meaning : Request can not process because it is larger than the server is
     * willing or able to process.
     * </p>
     */
    int HN_REQUEST_TOO_LONG = 413;

    /**
     * Static constant for a HTTP 1.1 414 Request URI Too Long response code.
     * <p>Meaning : URI is longer than the server is willing to interpret.
     * </p>
     */
    int HN_REQUEST_URI_TOO_LONG = 414;

    /**
     * Static constant for a HTTP 1.1 415 Unsupported Media Type response code.
     * <p>Meaning : Server is refusing to service the request because the entity
     * of the request is in a format not supported by the requested resource.
     * </p>
     */
    int HN_UNSUPPORTED_MEDIA_TYPE = 415;

    /**
     * Static constant for a HTTP 1.1 416 Requested Range Not Satisfiable response code.
     * <p>Meaning : Requested range not available since invalid range
     * was requested initially.
     * </p>
     */
    int HN_REQUESTED_RANGE_NOT_SATISFIABLE = 416;

    /**
     * Static constant for a HTTP 1.1 417 Expectation Failed response code.
     * <p>Meaning : Expectation given in thr Expect request-header field could not
     * be fulfilled by server.
     * </p>
     */
    int HN_EXPECTATION_FAILED = 417;

    /* ~~~WebDAV (RFC 2518)~~~ */

    /**
     * Static constant for a WebDAV 419 error code Insufficient Space on Resource.
     */
    int HN_INSUFFICIENT_SPACE_ON_RESOURCE = 419;

    /**
     * Static constant for a WebDAV 420 error code Method Failure.
     */
    int HN_METHOD_FAILURE = 420;

    /**
     * Static constant for a WebDAV 422 error code Unprocessable Entity.
     */
    int HN_UNPROCESSABLE_ENTITY = 422;

    /**
     * Static constant for a WebDAV 423 error code Locked.
     */
    int HN_LOCKED = 423;

    /**
     * Static constant for a WebDAV 424 error code Failed Dependency.
     */
    int HN_FAILED_DEPENDENCY = 424;

    /**
     * Static constant for a Throttling unavailable.
     */
    int HN_USE_THROTTLING_STRATEGY = 429;

    /**
     * Static constant for a HTTP 1.0 500 Internal Server Error response code.
     * <p>Meaning : Request cannot be fulfilled because of an unexpected
     * condition on the server.
     * </p>
     */
    int HN_INTERNAL_SERVER_ERROR = 500;

    /**
     * Static constant for a HTTP 1.0 501 Not Implemented response code.
     * <p>Meaning : Request cannot be completed because the function needed to satisfy the
     * request is not supported by the server.
     * </p>
     */
    int HN_NOT_IMPLEMENTED = 501;

    /**
     * Static constant for a HTTP 1.0 502 Bad Gateway response code.
     * <p>Meaning : Server receives an invalid response from an upstream server
     * while attempting to fulfill the request.
     * </p>
     */
    int HN_BAD_GATEWAY = 502;

    /**
     * Static constant for a HTTP 1.0 503 Service Unavailable response code.
     * <p>Meaning : Server is currently unable handle the request due to a temporary overloading
     * or maintenance of the server.
     * </p>
     */
    int HN_SERVICE_UNAVAILABLE = 503;

    /**
     * Static constant for a HTTP 1.0 504 Gateway Timeout response code.
     * <p>Meaning : Server did not receive a timely response from an upstream
     * server while attempting to fulfill the request.
     * </p>
     */
    int HN_GATEWAY_TIMEOUT = 504;

    /**
     * Static constant for a HTTP 1.0 505 HTTP Version Not Supported response code.
     * <p>Meaning : Server does not support the HTTP protocol version that was used
     * in the request message.
     * </p>
     */
    int HN_HTTP_VERSION_NOT_SUPPORTED = 505;

    /* ~~~WebDAV (RFC 2518)~~~ */
    int HN_INSUFFICIENT_STORAGE = 507;
}
