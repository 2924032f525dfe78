/*
 * Grid music adapter that fills each item's image with that item's logo, loaded by Glide,
 * center-cropped and given rounded corners.
 */
package app.adapter;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.device.ui.AppUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.adapter.AbstractGVMusicAdapter;

public class OnlineAlbumAdapter extends AbstractGVMusicAdapter {
    public OnlineAlbumAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void bindItem(ViewHolder viewHolder, int position) {
        RoundedCorners corners;
        // The 9 dp radius is converted to pixels for the current screen density.
        corners = new RoundedCorners(AppUtils.dpToPx(9.0f));
        // CenterCrop runs before the rounding, so the corners are cut from the cropped image. The
        // same album mipmap shows while loading, on error and when the logo is null.
        RequestOptions optional = new RequestOptions().transform(new Transformation[]{new CenterCrop(), corners}).placeholder(R.mipmap.online_album).error(R.mipmap.online_album)
                .fallback(R.mipmap.online_album);
        Glide.with(activity).load(items.get(position).getLogo()).apply(optional).into(viewHolder.mImgContent);
    }
}
