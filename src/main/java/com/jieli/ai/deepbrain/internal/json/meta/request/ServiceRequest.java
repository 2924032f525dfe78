/*
 * Top-level request body combining the header, the text to interpret, a simple-view flag, the
 * user's location, extension attributes and a set of function codes. The header getter creates an
 * empty RequestHead on first use, so callers can fill it by chaining setters. Every other accessor
 * only reads or assigns its field.
 */
package com.jieli.ai.deepbrain.internal.json.meta.request;

import com.jieli.ai.deepbrain.internal.json.meta.Trackable;
import com.jieli.ai.deepbrain.internal.json.meta.response.CommonAttribute;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * JSON接口参数对象
 * 
 */
@Trackable
public class ServiceRequest implements Serializable {

	public static final long serialVersionUID = -5437387103398717394L;

	/**
	 * 请求基本信息数据
	 */
	public RequestHead requestHead;

	/**
	 * 语义匹配文本
	 */
	public NlpData nlpData;

	/**
	 * 返回结果是否简化处理的结果数据
	 */
	public boolean simpleView = true;

	/**
	 * 用户当前地理位置信息参数
	 */
	public RequestLocation location;

	/**
	 * 扩展参数
	 */
	public List<CommonAttribute> extParams;

	/**
	 * 设置进行语义识别的功能意图领域编码
	 */
	public Set<String> functionCodes;


	/**
	 * simpleView keeps its initializer value true; every other field starts null.
	 */
	public ServiceRequest() {
		super();
	}

	/**
	 * The simpleView argument replaces the default true; the list and set are kept by reference,
	 * so later changes the caller makes to them show in this request.
	 */
	public ServiceRequest(RequestHead requestHead, NlpData nlpData, boolean simpleView,
			RequestLocation location, List<CommonAttribute> extParams, Set<String> functionCodes) {
		super();
		this.requestHead = requestHead;
		this.nlpData = nlpData;
		this.simpleView = simpleView;
		this.location = location;
		this.extParams = extParams;
		this.functionCodes = functionCodes;
	}

	/**
	 * get 扩展参数
	 * 
	 * @return List<CommonAttribute>
	 */
	public List<CommonAttribute> getExtParams() {
		return extParams;
	}

	/**
	 * get 进行语义识别的功能意图领域编码
	 * 
	 * @return Set<String>
	 */
	public Set<String> getFunctionCodes() {
		return functionCodes;
	}

	/**
	 * get 用户当前地理位置信息参数
	 * 
	 * @return RequestLocation
	 */
	public RequestLocation getLocation() {
		return location;
	}

	/**
	 * get 语义匹配文本
	 * 
	 * @return NlpData
	 */
	public NlpData getNlpData() {
		return nlpData;
	}

	/**
	 * get 请求头，为空时创建
	 * 
	 * @return RequestHead
	 */
	public RequestHead getRequestHead() {
		// Creates and stores an empty head on first call, so the result is never null and repeated
		// calls return the same object; its track, token and account are still null.
		if (requestHead == null) {
			requestHead = new RequestHead();
		}
		return requestHead;
	}

	/**
	 * get 是否返回简单数据
	 * 
	 * @return true or false
	 */
	public boolean isSimpleView() {
		return simpleView;
	}

	/**
	 * set 扩展参数
	 * 
	 */
	public void setExtParams(List<CommonAttribute> extParams) {
		this.extParams = extParams;
	}

	/**
	 * set 进行语义识别的功能意图领域编码
	 */
	public void setFunctionCodes(Set<String> functionCodes) {
		this.functionCodes = functionCodes;
	}

	/**
	 * set 用户当前地理位置信息参数
	 */
	public void setLocation(RequestLocation location) {
		this.location = location;
	}

	/**
	 * set 语义匹配文本
	 */
	public void setNlpData(NlpData nlpData) {
		this.nlpData = nlpData;
	}

	/**
	 * set 请求头
	 */
	public void setRequestHead(RequestHead requestHead) {
		// Passing null is allowed; the next getRequestHead call then builds a fresh empty head.
		this.requestHead = requestHead;
	}

	/**
	 * set 是否返回简单数据
	 */
	public void setSimpleView(boolean simpleView) {
		this.simpleView = simpleView;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Reads the fields directly rather than through getRequestHead, so a missing head prints
		// as null and is not created here.
		builder.append("ServiceRequest [requestHead=").append(requestHead).append(", nlpData=")
				.append(nlpData).append(", simpleView=").append(simpleView).append(
				", location=").append(location).append(", extParams=").append(extParams)
				.append(", functionCodes=").append(functionCodes).append("]");
		return builder.toString();
	}

}
