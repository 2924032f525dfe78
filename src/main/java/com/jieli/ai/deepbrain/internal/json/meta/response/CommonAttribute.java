/*
 * Serializable name/value pair of strings. Both parts are public and may be null, and they are set
 * either through the two-argument constructor or through the setters. Nothing here checks for
 * duplicate names, so a list of these can hold the same name twice.
 */
package com.jieli.ai.deepbrain.internal.json.meta.response;

import java.io.Serializable;

/**
 * 
 * 通用属性: one name/value pair, used for command attributes, resource attributes and the
 * request's extra parameters. <br>
 *
 */
public class CommonAttribute implements Serializable {

	/**
	 * Fixed stream identifier for Java serialization; keep it unchanged.
	 */
	public static final long serialVersionUID = -6043218570983417532L;

	public String attrName;

	public String attrValue;

	public CommonAttribute() {
	}

	public CommonAttribute(String attrName, String attrValue) {
		super();
		this.attrName = attrName;
		this.attrValue = attrValue;
	}

	/**
     * @return the attrName
     */
    public String getAttrName() {
        return attrName;
    }

	/**
     * @return the attrValue
     */
    public String getAttrValue() {
        return attrValue;
    }

	/**
     * @param attrName
     *            the attrName to set
     */
    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

	/**
     * @param attrValue
     *            the attrValue to set
     */
    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

	@Override
	public String toString() {
		// Both parts are printed as they are, with null shown as the word null.
		return "CommonAttribute [attrName=" + attrName + ", attrValue=" + attrValue + "]";
	}
}
