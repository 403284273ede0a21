/*
 * Callbacks reporting, by position, which page was selected or scrolled.
 */
package com.melmetra.fittr.feed.action;

public interface PageListener {
    void onPageSelected(int position);
    void onPageScrolled(int position);
}
