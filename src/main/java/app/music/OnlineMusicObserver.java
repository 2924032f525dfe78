/*
 * Receives song lists and shows them as grid items in the fragment's AI music section. Each
 * SongList becomes a ContentBean that carries only its image and name, and the bean is appended to
 * aiContentBeans. The raw lists replace the fragment's stored song lists, and an error shows the
 * network error view.
 */
package app.music;

import android.view.View;

import com.quavidex.cvoice2.functionmain.bean.MainMusicList;
import com.quavidex.cvoice2.functionmain.bean.SongList;
import com.quavidex.cvoice2.functionmain.mainfragment.fragment.OnlineMusicFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class OnlineMusicObserver implements Observer<List<SongList>> {

    public final OnlineMusicFragment fragment;

    public OnlineMusicObserver(OnlineMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<SongList> songLists) {
        for (SongList item: songLists) {
            MainMusicList.ContentBean bean = new MainMusicList.ContentBean();
            bean.setLogo(item.getSongListImage());
            bean.setName(item.getSongListName());
            // The beans are appended, not replaced, so beans already in aiContentBeans stay.
            fragment.aiContentBeans.add(bean);
        }
        OnlineMusicFragment.getSongLists(fragment).clear();
        OnlineMusicFragment.getSongLists(fragment).addAll(songLists);
        fragment.aiMusicAdapter.setItems(fragment.aiContentBeans);
        // The section is hidden with GONE only while there are no beans.
        fragment.mLayMusic.setVisibility(fragment.aiContentBeans.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        fragment.mRlNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {

    }
}
