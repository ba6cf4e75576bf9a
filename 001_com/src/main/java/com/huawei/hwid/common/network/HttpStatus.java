package com.huawei.hwid.common.network;

/**
 * @ClassName: HttpStatus
 * @Description: Http状态
 */

public interface HttpStatus {
    /******************* 1xx: Informational - Request received, continuing process *******************/

    /**
     * This interim response indicates that the client should continue the request or ignore the response if the request is already finished.
     */
    int HW_CONTINUE = 100;

    /**
     * This code indicates that the server has switched protocols in an upgrade header.
     */
    int HW_SWITCHING_PROTOCOLS = 101;

    /**
     * As a WebDAV request may contain many sub-requests involving file operations, it may take a long time to complete the request.
     * This code indicates that the server has received and is processing the request, but no response is available yet.
     * This prevents the client from timing out and assuming the request was lost.
     */
    int HW_PROCESSING = 102;

    /******************* 2xx: Success - The action was successfully received, understood, and accepted *******************/

    /**
     * This code indicates that the request has succeeded.
     */
    int HW_OK = 200;

    /**
     * This code indicates that the request has been fulfilled and resulted in a new resource being created.
     */
    int HW_CREATED = 201;

    /**
     * This code indicates that the request has been accepted for processing, but the processing has not been completed.
     */
    int HW_ACCEPTED = 202;

    /**
     * This code indicates that the server is a transforming proxy (e.g. a Web accelerator) that received a 200 OK from its origin,
     * but is returning a modified version of the origin's response.
     */
    int HW_NON_AUTHORITATIVE_INFORMATION = 203;

    /**
     * The server successfully processed the request and is not returning any content.
     */
    int HW_NO_CONTENT = 204;

    /**
     * The server successfully processed the request, but is not returning any content.
     * Unlike a 204 response, this response requires that the requester reset the document view.
     */
    int HW_RESET_CONTENT = 205;

    /**
     * The server is delivering only part of the resource due to a range header sent by the client.
     */
    int HW_PARTIAL_CONTENT = 206;

    /**
     * The message body that follows is an XML message and can contain a number of separate response codes,
     * depending on how many sub-requests were made.
     */
    int HW_MULTI_STATUS = 207;

    /******************* 3xx: Redirection - Further action must be taken in order to complete the request *******************/

    /**
     * Indicates multiple options for the resource that the client may follow.
     */
    int HW_MULTIPLE_CHOICES = 300;

    /**
     * This and all future requests should be directed to the given URI.
     */
    int HW_MOVED_PERMANENTLY = 301;

    /**
     * This is an example of industry practice contradicting the standard.
     * The HTTP/1.0 specification (RFC 1945) required the client to perform a temporary redirect (the original describing phrase was
     * "Moved Temporarily"), but popular browsers implemented 302 with the functionality of a 303 See Other.
     * Therefore, HTTP/1.1 added status codes 303 and 307 to distinguish between the two behaviours. However, some Web applications
     * and frameworks use the 302 status code as if it were the 303.
     */
    int HW_MOVED_TEMPORARILY = 302;

    /**
     * The response to the request can be found under another URI using a GET method. When received in response to a POST
     * (or PUT/DELETE), it should be assumed that the server has received the data and the redirect should be issued with a separate
     * GET message.
     */
    int HW_SEE_OTHER = 303;

    /**
     * Indicates that the resource has not been modified since the version specified by the request headers If-Modified-Since or
     * If-Match. In such case, there is no need to retransmit the resource since the client still has a previously-downloaded copy.
     */
    int HW_NOT_MODIFIED = 304;

    /**
     * The requested resource is available only through a proxy, the address for which is provided in the response.
     * For security reasons, many HTTP clients do not obey this status code.
     */
    int HW_USE_PROXY = 305;

    /**
     * In this occasion, the request should be repeated with another URI; however, future requests should still use the original URI. In
     * contrast to how 302 was historically implemented, the request method is not allowed to be changed
     * when reissuing the original request. For instance, a POST request must be repeated using another POST request.
     */
    int HW_TEMPORARY_REDIRECT = 307;

    /******************* 4xx: Client Error - The request contains bad syntax or cannot be fulfilled *******************/

    /**
     * The request contains bad syntax or cannot be fulfilled.
     */
    int HW_BAD_REQUEST = 400;

    /**
     * Similar to 403 Forbidden, but specifically for use when authentication is required and has failed or has not yet been provided.
     * The response must include a WWW-Authenticate header field containing a challenge applicable to the requested resource.
     */
    int HW_UNAUTHORIZED = 401;

    /**
     * This code is reserved for future use. The initial aim for creating this code was using it for digital payment systems, however this is not used currently.
     */
    int HW_PAYMENT_REQUIRED = 402;

    /**
     * The request was a valid request, but the server is refusing to respond to it.
     */
    int HW_FORBIDDEN = 403;

    /**
     * Indicates that the requested resource could not be found but may be available again in the future.
     * Subsequent requests by the client are permissible.
     */
    int HW_NOT_FOUND = 404;

    /**
     * A request was made of a resource using a request method not supported by that resource;
     * for example, using GET on a form which requires data to be presented via POST, or using PUT on a read-only resource.
     */
    int HW_METHOD_NOT_ALLOWED = 405;

    /**
     * The requested resource is only capable of generating content not acceptable according to the Accept headers sent in the request.
     */
    int HW_NOT_ACCEPTABLE = 406;

    /**
     * The client must first authenticate itself with the proxy.
     */
    int HW_PROXY_AUTHENTICATION_REQUIRED = 407;

    /**
     * The server timed out waiting for the request.
     */
    int HW_REQUEST_TIMEOUT = 408;

    /**
     * Indicates that the request could not be processed because of conflict in the request,
     * such as an edit conflict in the case of multiple updates.
     */
    int HW_CONFLICT = 409;

    /**
     * Indicates that the resource requested is no longer available and will not be available again.
     * This should be used when a resource has been intentionally removed and the resource should be purged.
     */
    int HW_GONE = 410;

    /**
     * The request did not specify the length of its content, which is required by the requested resource.
     */
    int HW_LENGTH_REQUIRED = 411;

    /**
     * The server does not meet one of the preconditions that the requester put on the request.
     */
    int HW_PRECONDITION_FAILED = 412;

    /**
     * The request is larger than the server is willing or able to process.
     */
    int HW_REQUEST_TOO_LONG = 413;

    /**
     * The URI provided was too long for the server to process.
     */
    int HW_REQUEST_URI_TOO_LONG = 414;

    /**
     * The request entity has a media type which the server or resource does not support.
     */
    int HW_UNSUPPORTED_MEDIA_TYPE = 415;

    /**
     * The client has asked for a portion of the file (byte serving), but the server cannot supply that portion.
     */
    int HW_REQUESTED_RANGE_NOT_SATISFIABLE = 416;

    /**
     * The server cannot meet the requirements of the Expect request-header field.
     */
    int HW_EXPECTATION_FAILED = 417;

    /**
     * There is insufficient space on the resource to complete the request.
     */
    int HW_INSUFFICIENT_SPACE_ON_RESOURCE = 419;

    /**
     * Deprecated
     */
    int HW_METHOD_FAILURE = 420;

    /**
     * The request was well-formed but was unable to be followed due to semantic errors.
     */
    int HW_UNPROCESSABLE_ENTITY = 422;

    /**
     * The resource that is being accessed is locked.
     */
    int HW_LOCKED = 423;

    /**
     * The request failed due to failure of a previous request (e.g., a PROPPATCH).
     */
    int HW_FAILED_DEPENDENCY = 424;

    /******************* 5xx: Server Error - The server failed to fulfil an apparently valid request *******************/

    /**
     * A generic error message, given when no more specific message is suitable, or the reason for the error is unknown to the server.
     */
    int HW_INTERNAL_SERVER_ERROR = 500;

    /**
     * The server either does not recognize the requested method, or it lacks the ability to fulfil the request.
     */
    int HW_NOT_IMPLEMENTED = 501;

    /**
     * The server was acting as a gateway or proxy and received an invalid response from the upstream server.
     */
    int HW_BAD_GATEWAY = 502;

    /**
     * The server is temporarily unable to handle the persist request (due to maintenance or overload).
     */
    int HW_SERVICE_UNAVAILABLE = 503;

    /**
     * The server was acting as a gateway or proxy and did not receive a timely response from the upstream server.
     */
    int HW_GATEWAY_TIMEOUT = 504;

    /**
     * The server does not support, or refuses to support, the HTTP protocol version that was used in the request message.
     */
    int HW_HTTP_VERSION_NOT_SUPPORTED = 505;

    /**
     * The server is unable to store the representation needed to complete the request.
     */
    int HW_INSUFFICIENT_STORAGE = 507;
}
