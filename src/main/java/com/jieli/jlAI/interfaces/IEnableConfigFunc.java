/*
 * Read and write access to one navigation-enabled flag.
 */
package com.jieli.jlAI.interfaces;

/**
 * @ClassName: IEnableConfigFunc
 * @Description: IEnableConfigFunc
 **/
public interface IEnableConfigFunc {
    boolean isNaviEnable();

    void setNaviEnable(boolean naviEnable);
}
