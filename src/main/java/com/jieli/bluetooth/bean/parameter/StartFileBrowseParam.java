/*
 * Wraps a PathData directory description and delegates encoding to it, so the bytes sent are
 * exactly what pathData.toParamData returns.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.filebrowse.bean.PathData;

/**
 * 启动文件浏览参数
 */
public class StartFileBrowseParam extends BaseParameter {
    /**
     * 浏览的目录数据
     */
    public PathData pathData;

    public StartFileBrowseParam(PathData pathData) {
        this.pathData = pathData;
    }

    @Override
    public byte[] getParamData() {
        // Requires pathData to be non-null; only toString guards against null.
        return pathData.toParamData();
    }

    public PathData getPathData() {
        return pathData;
    }

    public StartFileBrowseParam setPathData(PathData pathData) {
        this.pathData = pathData;
        return this;
    }

    @Override
    public String toString() {
        // Shows the encoded path in hex, or an empty string when pathData is null; toParamData is
        // run twice here.
        return "StartFileBrowseParam{" +
                "pathData=" + ((pathData != null) ? CHexConver.byte2HexStr(pathData.toParamData(), pathData.toParamData().length) : "") +
                '}';
    }
}
