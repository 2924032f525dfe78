/*
 * Callbacks for showing or hiding, guiding the user and updating a count.
 */
package floatwindow.quavidex.libfloatingwindow;

public interface FloatCallBack {
    void addObtainNumer();

    void guideUser(int type);

    void hide();

    void setObtainNumber(int number);

    void show();
}
