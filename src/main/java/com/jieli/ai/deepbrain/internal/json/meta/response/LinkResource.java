package com.jieli.ai.deepbrain.internal.json.meta.response;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 请求下载访问的资源列表 <br>
 *
 */
public class LinkResource implements Serializable{

	/**
	 * Fixed stream identifier for Java serialization; keep it unchanged so stored instances stay
	 * readable.
	 */
	public static final long serialVersionUID = 8898844375194052672L;

	public String accessURL;
	
	/**
	 * Per-resource link type; CommandData also has a linkType for the whole response.
	 */
	public String linkType;
	
	public String resName;
	
	/**
	 * Extra attributes of the resource; may be null, since nothing here fills in a default.
	 */
	public List<CommonAttribute> resAttrs;

	public LinkResource() {
	}

	/**
	 * Assigns fields as given, without validating the URL or copying the attribute list.
	 */
	public LinkResource(String accessURL, String linkType, String resName,
			List<CommonAttribute> resAttrs) {
		super();
		this.accessURL = accessURL;
		this.linkType = linkType;
		this.resName = resName;
		this.resAttrs = resAttrs;
	}

	/**
     * @return the accessURL
     */
    public String getAccessURL() {
        return accessURL;
    }
    
    /**
     * @return the linkType
     */
    public String getLinkType() {
        return linkType;
    }

    /**
     * @return the resAttrs
     */
    public List<CommonAttribute> getResAttrs() {
        return resAttrs;
    }

    /**
     * @return the resName
     */
    public String getResName() {
        return resName;
    }

    /**
     * @param accessURL
     *            the accessURL to set
     */
    public void setAccessURL(String accessURL) {
        this.accessURL = accessURL;
    }
    
    /**
     * @param linkType
     *            the linkType to set
     */
    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    /**
     * @param resAttrs
     *            the resAttrs to set
     */
    public void setResAttrs(List<CommonAttribute> resAttrs) {
        this.resAttrs = resAttrs;
    }

    /**
     * @param resName
     *            the resName to set
     */
    public void setResName(String resName) {
        this.resName = resName;
    }
}
