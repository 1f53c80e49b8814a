/*
 * Splits the brand list into favourites and the rest in one pass, keeping each group in input
 * order, and sums the unread marketing mails overall and for favourites alone. doInBackground runs
 * sort on a worker thread, and onPostExecute passes the result to the listener on the main thread.
 * Because sort is static, it can also be called directly on any thread.
 */
package com.melremex.admenotapp.data.adboxbrand;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrandsSortedListener;

/**
 * Orders the magazine's brands off the main thread: favourite brands first, each group in the
 * order given, and counts the unread marketing mails (a brand without a marketing count holds
 * none). The result goes to the listener on the main thread.
 */
public class MagazineBrandsTask extends AsyncTask<List<AdBoxBrands>, Void, AdBoxBrandsWithFavEmailCount> {

    private final BrandsSortedListener listener;

    public MagazineBrandsTask(BrandsSortedListener listener) {
        this.listener = listener;
    }

    @SafeVarargs
    @Override
    protected final AdBoxBrandsWithFavEmailCount doInBackground(List<AdBoxBrands>... lists) {
        // Only the first list passed to execute is used; calling execute with no list throws
        // ArrayIndexOutOfBoundsException on the worker thread.
        return sort(lists[0]);
    }

    @Override
    protected void onPostExecute(AdBoxBrandsWithFavEmailCount result) {
        listener.onBrandsSorted(result);
    }

    public static AdBoxBrandsWithFavEmailCount sort(List<AdBoxBrands> brands) {
        List<AdBoxBrands> favourites = new ArrayList<>();
        List<AdBoxBrands> others = new ArrayList<>();
        int favMails = 0;
        int allMails = 0;
        for (AdBoxBrands brand : brands) {
            int unread = brand.getMarketing() == null ? 0 : brand.getMarketing().getUnread();
            allMails += unread;
            if (brand.isFavouriteBrand()) {
                favourites.add(brand);
                favMails += unread;
            } else {
                others.add(brand);
            }
        }
        // Favourites come first, then the others, each in input order. Example: A is a favourite
        // with 3 unread, B is not with 2, and C is a favourite with no marketing count. The result
        // is A, C, B, with a favourite count of 2, favMails 3 and allMails 5.
        List<AdBoxBrands> sorted = new ArrayList<>(favourites);
        sorted.addAll(others);
        return new AdBoxBrandsWithFavEmailCount(sorted, favourites.size(), favMails, allMails);
    }
}
