package com.jieli.ai.deepbrain.internal.json.meta.response;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * 服务响应, 命令数据. <br>
 *
 */
public class CommandData implements Serializable {

	/**
	 * Fixed stream identifier for Java serialization; changing it makes previously serialized
	 * instances unreadable.
	 */
	public static final long serialVersionUID = 7799320190772658436L;
	
	public String inputText;
	
	public String functionCode;

	public String functionName;
	
	public String commandCode;
    
	public String commandName;
	
	/**
     * 命令来源, 用于标识当前命令是由哪一个引擎给出.
     */
    public String commandSource;
    
    /**
     * Attribute list for the command; may be null, since no constructor or setter substitutes an
     * empty list.
     */
    public List<CommonAttribute> commandAttrs;
    
    /**
     * Primitive, so it defaults to false when not set or absent from the source data.
     */
    public boolean ask;
	
    /** 
     * 文本输入给出的命令展现的文本
     */
    public String ttsText;
    
    /**
     * 语音通道请求这条数据时传回的tts
     */
    public byte[] ttsAudio;

    /**
     * 数据类型, 用于标识当前数据的展现格式
     */
    public String dataType;
    
    /**
     * 链接类型, 用于标识返回的资源的链接类型
     */
    public String linkType;
    
    /**
     * Text resources for the command; these hold their own tts text and audio in addition to the
     * command-level ttsText and ttsAudio.
     */
    public List<TextResource> textResources;

    public List<LinkResource> linkResources;
    
    public CommandData() {
	}

    /**
     * Assigns every field as given, with no null checks and no copying of lists or arrays.
     */
    public CommandData(String inputText, String functionCode,
			String functionName, String commandCode, String commandName,
			String commandSource, List<CommonAttribute> commandAttrs,
			boolean ask, String ttsText, byte[] ttsAudio, String dataType,
			String linkType, List<TextResource> textResources,
			List<LinkResource> linkResources) {
		super();
		this.inputText = inputText;
		this.functionCode = functionCode;
		this.functionName = functionName;
		this.commandCode = commandCode;
		this.commandName = commandName;
		this.commandSource = commandSource;
		this.commandAttrs = commandAttrs;
		this.ask = ask;
		this.ttsText = ttsText;
		this.ttsAudio = ttsAudio;
		this.dataType = dataType;
		this.linkType = linkType;
		this.textResources = textResources;
		this.linkResources = linkResources;
	}

	/**
     * @return the commandAttrs
     */
    public List<CommonAttribute> getCommandAttrs() {
        return commandAttrs;
    }

	/**
     * @return the commandCode
     */
    public String getCommandCode() {
        return commandCode;
    }

	/**
     * @return the commandName
     */
    public String getCommandName() {
        return commandName;
    }

	/**
     * @return the commandSource
     */
    public String getCommandSource() {
        return commandSource;
    }

	/**
     * @return the dataType
     */
    public String getDataType() {
        return dataType;
    }

	/**
     * @return the functionCode
     */
    public String getFunctionCode() {
        return functionCode;
    }

	/**
     * @return the functionName
     */
    public String getFunctionName() {
        return functionName;
    }

	/**
     * @return the inputText
     */
    public String getInputText() {
        return inputText;
    }

	/**
     * @return the linkResources
     */
    public List<LinkResource> getLinkResources() {
        return linkResources;
    }

	/**
     * @return the linkType
     */
    public String getLinkType() {
        return linkType;
    }

	/**
     * @return the textResources
     */
    public List<TextResource> getTextResources() {
        return textResources;
    }

	/**
     * @return the ttsAudio
     */
    public byte[] getTtsAudio() {
        return ttsAudio;
    }

	/**
     * @return the ttsText
     */
    public String getTtsText() {
        return ttsText;
    }

	/**
     * @return the ask
     */
    public boolean isAsk() {
        return ask;
    }

	/**
     * @param commandAttrs
     *            the commandAttrs to set
     */
    public void setCommandAttrs(List<CommonAttribute> commandAttrs) {
        this.commandAttrs = commandAttrs;
    }
	
	/**
     * @param commandCode
     *            the commandCode to set
     */
    public void setCommandCode(String commandCode) {
        this.commandCode = commandCode;
    }

	/**
     * @param commandName
     *            the commandName to set
     */
    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

	/**
     * @param commandSource
     *            the commandSource to set
     */
    public void setCommandSource(String commandSource) {
        this.commandSource = commandSource;
    }

	/**
     * @param dataType
     *            the dataType to set
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

	/**
     * @param functionCode
     *            the functionCode to set
     */
    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

	/**
     * @param functionName
     *            the functionName to set
     */
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }


	/**
     * @param inputText
     *            the inputText to set
     */
    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

	/**
     * @param linkResources
     *            the linkResources to set
     */
    public void setLinkResources(List<LinkResource> linkResources) {
        this.linkResources = linkResources;
    }

	/**
     * @param linkType
     *            the linkType to set
     */
    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
   
	
	/**
     * @param textResources
     *            the textResources to set
     */
    public void setTextResources(List<TextResource> textResources) {
        this.textResources = textResources;
    }

	/**
     * @param ttsAudio
     *            the ttsAudio to set
     */
    public void setTtsAudio(byte[] ttsAudio) {
        this.ttsAudio = ttsAudio;
    }

	/**
     * @param ttsText
     *            the ttsText to set
     */
    public void setTtsText(String ttsText) {
        this.ttsText = ttsText;
    }
    public void setAsk(boolean ask){
    	
    }

    /**
     * Audio goes through Arrays.toString, so the output lists every byte and grows with the audio
     * length; a null array prints as "null".
     */
    @Override
    public String toString() {
        return "CommandData{" +
                "inputText='" + inputText + '\'' +
                ", functionCode='" + functionCode + '\'' +
                ", functionName='" + functionName + '\'' +
                ", commandCode='" + commandCode + '\'' +
                ", commandName='" + commandName + '\'' +
                ", commandSource='" + commandSource + '\'' +
                ", commandAttrs=" + commandAttrs +
                ", ask=" + ask +
                ", ttsText='" + ttsText + '\'' +
                ", ttsAudio=" + Arrays.toString(ttsAudio) +
                ", dataType='" + dataType + '\'' +
                ", linkType='" + linkType + '\'' +
                ", textResources=" + textResources +
                ", linkResources=" + linkResources +
                '}';
    }

}
