/*
 * Matches a keyword against a contact list in stages: exact letter match, exact full pinyin,
 * pinyin or initials substring, then polyphonic spellings substring. Only if all of those find
 * nothing does it fall back to fuzzy pinyin similarity. Each stage appends to one match list in
 * that order and logs it. The list is then reduced to one contact per phone number. Pinyin
 * conversion and normalization come from the shared PinyinConverter instance.
 */
package app.phone.contact;

import android.text.TextUtils;
import android.util.Log;

import app.log.LogStringUtils;

import com.quavidex.cvoice2.functionPhone.model.ContactInfo;
import com.quavidex.tulingvoice.util.StringUtils;

import java.util.ArrayList;

public class ContactSearch {
    // Builds one normalized pinyin spelling for every polyphonic reading of the keyword.
    public static ArrayList<String> splitKeywords(String keyword) {
        ArrayList<String[]> polyphonicCombinations = PinyinConverter.getInstance().getPolyphonicCombinations(keyword);
        ArrayList<String> keywords = new ArrayList<>();
        // Produces one keyword per reading, so a character with two readings yields two keywords.
        // Each syllable passes through normalizeInitial, normalizeFinal and normalizeLu in that
        // order before the syllables are joined.
        for (int i = 0; i < polyphonicCombinations.size(); i++) {
            StringBuffer buffer = new StringBuffer();
            for (int j = 0; j < polyphonicCombinations.get(i).length; j++) {
                PinyinConverter converter = PinyinConverter.getInstance();
                buffer.append(converter.normalizeLu(converter.normalizeFinal(converter.normalizeInitial(polyphonicCombinations.get(i)[j]))));
            }
            keywords.add(buffer.toString());
        }
        return keywords;
    }

    public static String toPinyin(String keyword) {
        return PinyinConverter.getInstance().toPinyin(keyword);
    }

    public static ArrayList<ContactInfo> searchContacts(ArrayList<ContactInfo> list, String keyword) {
        ArrayList<ContactInfo> contacts = new ArrayList<>(list);
        ArrayList<ContactInfo> matches = new ArrayList<>();
        String pinyin = toPinyin(keyword);
        String pinyinInitials = PinyinConverter.getInstance().toPinyinInitials(keyword);
        // Only a keyword made entirely of letters is compared, exactly and case-sensitively, with
        // each contact's getSimilarity() value.
        if (keyword.matches("[a-zA-Z]+")) {
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i) != null && contacts.get(i).getSimilarity().equals(keyword)) {
                    matches.add(contacts.get(i));
                }
            }
        }
        Log.e("c.d.a.a.b.f", LogStringUtils.newBuilderFrom("phone1: ").append(matches.toString()).toString());
        for (int i = 0; i < contacts.size(); i++) {
            // This stage is skipped entirely when the keyword yields no pinyin.
            if (contacts.get(i) != null && !TextUtils.isEmpty(pinyin)) {
                if (contacts.get(i).getPinyin().equals(pinyin)) {
                    matches.add(contacts.get(i));
                }
            }
        }
        Log.e("c.d.a.a.b.f", LogStringUtils.newBuilderFrom("phone2: ").append(matches.toString()).toString());
        for (ContactInfo contactInfo : contacts) {
            if (contactInfo != null && !TextUtils.isEmpty(pinyin)) {
                // Needs both pinyin and initials. A contact matches if its pinyin contains the
                // full pinyin or its getSimilarity() value contains the initials.
                if (!TextUtils.isEmpty(pinyinInitials)) {
                    if (contactInfo.getPinyin().contains(pinyin) || contactInfo.getSimilarity().contains(pinyinInitials)) {
                        matches.add(contactInfo);
                    }
                }
            }
        }
        Log.e("c.d.a.a.b.f", LogStringUtils.newBuilderFrom("phone3: ").append(matches.toString()).toString());
        ArrayList<String> keywords = splitKeywords(keyword);
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i) != null) {
                for (int j = 0; j < keywords.size(); j++) {
                    // A contact matching several spellings is added once per spelling; the dedup
                    // below removes the repeats.
                    if (contacts.get(i).getSimilarity().contains(keywords.get(j))) {
                        matches.add(contacts.get(i));
                    }
                }
            }
        }
        Log.e("c.d.a.a.b.f", LogStringUtils.newBuilderFrom("phone5: ").append(matches.toString()).toString());
        // A ratio of exactly 1.0 is excluded, so only near misses in [0.7, 1.0) count, e.g. 0.8
        // matches while 0.69 does not.
        if (matches.size() == 0) {
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i) != null) {
                    for (int j = 0; j < keywords.size(); j++) {
                        float similarityRatio = StringUtils.getSimilarityRatio(contacts.get(i).getPinyin(), keywords.get(j));
                        if (similarityRatio < 1.0f && similarityRatio >= 0.7f) {
                            matches.add(contacts.get(i));
                        }
                    }
                }
            }
        }
        Log.e("c.d.a.a.b.f", LogStringUtils.newBuilderFrom("phone6: ").append(matches.toString()).toString());
        ArrayList<ContactInfo> results = new ArrayList<>();
        for (ContactInfo contact : matches) {
            // Compares the phone with the printed form of the whole results list, so a contact is
            // dropped when its phone text appears anywhere in it. The earliest stage's entry is
            // kept.
            if (!results.toString().contains(contact.getPhone())) {
                results.add(contact);
            }
        }
        Log.e("c.d.a.a.b.f", LogStringUtils.newBuilderFrom("results: ").append(results.toString()).toString());
        return results;
    }
}
