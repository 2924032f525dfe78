package app.net;

import j.d_2;
import j.k0.c_2;
import j.k0.e_2;
import j.k0.f_2;
import j.k0.m;

import okhttp3.ResponseBody;

public interface CloudApi {
    @m("/music/type")
    d_2<ResponseBody> getMusicTypes();

    @e_2
    @m("/radio/list")
    d_2<ResponseBody> getRadioList(@c_2("pageNo") int pageNo, @c_2("pageSize") int pageSize);

    @e_2
    @m("/radio/cn/list")
    d_2<ResponseBody> getCnRadioList(@c_2("provinceCode") String provinceCode, @c_2("pageNo") int pageNo, @c_2("pageSize") int pageSize);

    @e_2
    @m("/questionFeedback/feedbackProblem")
    d_2<ResponseBody> submitFeedback(@c_2("userName") String userName, @c_2("projectType") String projectType, @c_2("questionTitle") String questionTitle, @c_2("questionDes") String questionDes);

    @m("https://banner.example:9443/files/ad")
    d_2<ResponseBody> getAdFiles();

    @e_2
    @m("/soundScape/type/list")
    d_2<ResponseBody> getSoundScapesByType(@c_2("type") String type, @c_2("pageNo") int pageNo, @c_2("pageSize") int pageSize);

    @m("/radio/cn/provinceList")
    d_2<ResponseBody> getProvinceList();

    @e_2
    @m("/music/list")
    d_2<ResponseBody> getMusicList(@c_2("musicTypeId") String musicTypeId, @c_2("pageNo") int pageNo, @c_2("pageSize") int pageSize);

    @f_2("update.json")
    d_2<ResponseBody> getUpdateJson();

    @f_2("https://ota.example:8443/BT_OTA/JLupdate.json")
    d_2<ResponseBody> getOtaUpdate();

    @m("/soundScape/list")
    d_2<ResponseBody> getSoundScapes();
}
