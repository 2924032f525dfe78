package com.jieli.ai.deepbrain.internal.json.meta.response;

import com.jieli.ai.deepbrain.internal.json.meta.ApiAccount;
import com.jieli.ai.deepbrain.internal.json.meta.Trackable;
import com.jieli.ai.deepbrain.internal.json.meta.TrackableHead;

import java.io.Serializable;

/**
 * Marked Trackable together with ServiceResponse; requestTrack carries the TrackableHead of the
 * request this head answers.
 */
@Trackable
public class ResponseHead implements Serializable{

	/**
	 * Fixed stream identifier for Java serialization; changing it breaks reading previously stored
	 * heads.
	 */
	public static final long serialVersionUID = 504018574119316339L;
	
	public ApiAccount apiAccount;
	
	/**
	 * Primitive long, so it reads 0 when the value was never set.
	 */
	public long responseTimestamp;
	
	/**
	 * Service time in milliseconds; 0 when unset, which cannot be told apart from an instant
	 * reply.
	 */
	public long serviceTimeInMs;
	
	/**
	 * Status is kept as a string rather than a number, so compare it as text.
	 */
	public String statusCode;
	
	/**
	 * Error text accompanying the status code; may be null.
	 */
	public String errorMsg;
	
	public TrackableHead requestTrack;

	public ResponseHead() {
	}

	public ResponseHead(ApiAccount apiAccount, long responseTimestamp,
			long serviceTimeInMs, String statusCode, String errorMsg,
			TrackableHead requestTrack) {
		super();
		this.apiAccount = apiAccount;
		this.responseTimestamp = responseTimestamp;
		this.serviceTimeInMs = serviceTimeInMs;
		this.statusCode = statusCode;
		this.errorMsg = errorMsg;
		this.requestTrack = requestTrack;
	}

	/**
     * @return the apiAccount
     */
    public ApiAccount getApiAccount() {
        return apiAccount;
    }

    /**
     * @return the errorMsg
     */
    public String getErrorMsg() {
        return errorMsg;
    }

	 /**
     * @return the requestTrack
     */
    public TrackableHead getRequestTrack() {
        return requestTrack;
    }

    /**
     * @return the responseTimestamp
     */
    public long getResponseTimestamp() {
        return responseTimestamp;
    }

    /**
     * @return the serviceTimeInMs
     */
    public long getServiceTimeInMs() {
        return serviceTimeInMs;
    }

	/**
     * @return the statusCode
     */
    public String getStatusCode() {
        return statusCode;
    }

	/**
     * @param apiAccount
     *            the apiAccount to set
     */
    public void setApiAccount(ApiAccount apiAccount) {
        this.apiAccount = apiAccount;
    }

	/**
     * @param errorMsg
     *            the errorMsg to set
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

	/**
     * @param requestTrack
     *            the requestTrack to set
     */
    public void setRequestTrack(TrackableHead requestTrack) {
        this.requestTrack = requestTrack;
    }

	/**
     * @param responseTimestamp
     *            the responseTimestamp to set
     */
    public void setResponseTimestamp(long responseTimestamp) {
        this.responseTimestamp = responseTimestamp;
    }

	/**
     * @param serviceTimeInMs
     *            the serviceTimeInMs to set
     */
    public void setServiceTimeInMs(long serviceTimeInMs) {
        this.serviceTimeInMs = serviceTimeInMs;
    }
	
	/**
     * @param statusCode
     *            the statusCode to set
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
