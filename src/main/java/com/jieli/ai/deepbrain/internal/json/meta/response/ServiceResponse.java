/*
 * Bundles one service reply: a ResponseHead, the CommandData and an untyped view payload, held in
 * public fields with bean accessors. The head getter creates an empty head when none is set, so a
 * reply built with the no-argument constructor still yields a head object.
 */
package com.jieli.ai.deepbrain.internal.json.meta.response;

import com.jieli.ai.deepbrain.internal.json.meta.Trackable;

import java.io.Serializable;

@Trackable
public class ServiceResponse implements Serializable {

    public static final long serialVersionUID = 1577456787657931086L;
    
    public ResponseHead responseHead;

    public CommandData commandData;

    public Object  simpleViewData;

	public ServiceResponse() {
	}

	public ServiceResponse(ResponseHead responseHead, CommandData commandData,
			Object simpleViewData) {
		super();
		this.responseHead = responseHead;
		this.commandData = commandData;
		this.simpleViewData = simpleViewData;
	}

	/**
     * @return the commandData
     */
    public CommandData getCommandData() {
        return commandData;
    }


	/**
     * @return the responseHead
     */
    public ResponseHead getResponseHead() {
        // A null head is replaced by a new empty ResponseHead and stored, so later reads return
        // that same instance; getCommandData has no such fallback and can return null.
        if (responseHead == null)
            responseHead = new ResponseHead();
        return responseHead;
    }

	/**
     * @return the simpleViewData
     */
    public Object getSimpleViewData() {
        return simpleViewData;
    }

	/**
     * @param commandData
     *            the commandData to set
     */
    public void setCommandData(CommandData commandData) {
        this.commandData = commandData;
    }

	/**
     * @param responseHead
     *            the responseHead to set
     */
    public void setResponseHead(ResponseHead responseHead) {
        this.responseHead = responseHead;
    }

	/**
     * @param simpleViewData
     *            the simpleViewData to set
     */
    public void setSimpleViewData(Serializable simpleViewData) {
        // This setter takes only Serializable values, while the constructor accepts any Object for
        // the same field.
        this.simpleViewData = simpleViewData;
    }
}
