/*
 * A plain row model whose funcId and title are fixed at construction; isSelected is the value
 * meant to change afterwards, through setSelected, as the device state changes.
 */
package com.quavidex.cvoice2.functionsetting.bean;

/**
 * One choice of the JieLi detail screen: a key function, LED effect, work mode or mic channel,
 * its title and whether the device has it now.
 */
public class FunctionBean {
    public int funcId;

    public String function;

    public boolean isSelected;

    public FunctionBean(int funcId, String function, boolean isSelected) {
        this.funcId = funcId;
        this.function = function;
        this.isSelected = isSelected;
    }

    public int getFuncId() {
        return funcId;
    }

    public String getFunction() {
        return function;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only flips the flag, so anything already drawn from it must be refreshed separately.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
