/*
 * Keeps an in-memory list of phone contacts built from the contacts provider's phone rows.
 * Creating the loader registers an observer on contact changes; each change, or an explicit
 * reload, runs loadContacts on a new thread, which builds a fresh list and swaps it into the
 * volatile contacts field at the end. A row gives one entry for an all-Latin name, or one entry
 * per keyword of its Chinese characters with keys computed by ContactSearch.
 */
package app.phone.contact;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionPhone.model.ContactInfo;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ContactLoader {
    public static ContactLoader instance = null;
    public volatile ArrayList<ContactInfo> contacts = new ArrayList();

    /**
     * Creating the loader registers the observer but loads nothing; the first load comes from a
     * caller, as ReadContactsPermissionConsumer does when the list is empty.
     */
    public static ContactLoader getInstance() {
        if (instance == null) {

            instance = new ContactLoader();
        }
        return instance;
    }

    public ContactLoader() {
        // The no-argument Handler binds to the current thread's Looper, so the constructor must
        // run on a thread that has one.
        ContentObserver observer = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                logError("selfChange: " + selfChange);
                reload();
            }
        };
        CVoiceApplication.getInstance().getContentResolver().unregisterContentObserver(observer);
        CVoiceApplication.getInstance().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer);
    }

    /**
     * Each reload uses a new thread; every load fills its own list and then publishes it whole.
     */
    public void reload() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    loadContacts(ContactLoader.this);
                } catch (Exception e) {
                    logError("Exception:" + e.toString());
                }
            }
        }).start();
    }

    public static void loadContacts(ContactLoader contactLoader) {
        // A new list is filled and published once loading finishes, so readers keep the previous
        // list while loading runs.
        ArrayList<ContactInfo> loaded = new ArrayList<ContactInfo>();
        ContentResolver cr = CVoiceApplication.getInstance().getApplicationContext().getContentResolver();
        if (cr != null) {
            Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            // A null or empty cursor leaves the new list empty, and that empty list still replaces
            // the current contacts below.
            if (cursor != null && cursor.getCount() > 0) {
                boolean hasNext = cursor.moveToFirst();
                while (hasNext) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");
                    // A name of only ASCII letters once spaces are removed, such as "Ann Lee"
                    // giving "AnnLee", becomes one entry with that squashed form as both of the
                    // last two arguments.
                    if (name.replaceAll(" ", "").matches("[a-zA-Z]+")) {
                        ContactInfo contactInfo = new ContactInfo(name, number, name.replaceAll(" ", ""), name.replaceAll(" ", ""));
                        loaded.add(contactInfo);
                    } else {
                        // Everything outside the CJK range is dropped, so digits and Latin letters
                        // in a mixed name never reach the keys; only this branch skips rows with
                        // an empty number.
                        String chineseName = Pattern.compile("[^\u4e00-\u9fa5]").matcher(name).replaceAll("");
                        String firstChar = ContactSearch.toPinyin(chineseName);
                        ArrayList<String> keyWord = ContactSearch.splitKeywords(chineseName);
                        for (int i = 0; i < keyWord.size(); i++) {
                            if (!TextUtils.isEmpty(number)) {
                                ContactInfo contactInfo = new ContactInfo(name, number, firstChar, keyWord.get(i));
                                loaded.add(contactInfo);
                            }
                        }
                    }
                    hasNext = cursor.moveToNext();
                }
                cursor.close();
            }
        }
        contactLoader.contacts = loaded;
    }

    public void logError(String msg) {
        Log.e("d", msg);
    }
}
