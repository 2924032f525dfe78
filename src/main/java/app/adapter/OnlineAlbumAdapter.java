package app.adapter;

import android.app.Activity;

import c.c.a.b_2;
import c.c.a.o.m;
import c.c.a.o.q.c.i_2;
import c.c.a.o.q.c.z;
import c.c.a.s.h_2;
import app.device.ui.AppUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.adapter.AbstractGVMusicAdapter;

public class OnlineAlbumAdapter extends AbstractGVMusicAdapter {
    public OnlineAlbumAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void bindImage(ViewHolder viewHolder, int position) {
        z corners;
        corners = new z(AppUtils.dpToPx(9.0f));
        h_2 optional = new h_2().a(new m[]{new i_2(), corners}).c(R.mipmap.online_album).b(R.mipmap.online_album)
                .a(R.mipmap.online_album);
        b_2.b(activity).a(activity).a(items.get(position).getLogo()).a(optional).a(viewHolder.mImgContent);
    }
}
