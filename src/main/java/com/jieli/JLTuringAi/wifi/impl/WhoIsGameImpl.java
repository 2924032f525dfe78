/*
 * A deprecated DomainResult handler whose onHandler does nothing and never notifies its listener.
 */
package com.jieli.JLTuringAi.wifi.impl;

import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.interfaces.INluHandler;

@Deprecated
public class WhoIsGameImpl implements INluHandler<DomainResult> {

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener listener) {
    }
}
