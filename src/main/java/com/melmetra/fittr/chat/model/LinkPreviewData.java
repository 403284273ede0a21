/*
 * Holds the preview of a shared link (URL, description, site name, title and image) as a Realm
 * model. Each accessor goes through a realmGet$/realmSet$ pair so a Realm proxy subclass can take
 * over field access.
 */
package com.melmetra.fittr.chat.model;

import io.realm.RealmModel;
import io.realm.com_melmetra_fittr_chat_model_LinkPreviewDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.Intrinsics;

public class LinkPreviewData implements RealmModel, com_melmetra_fittr_chat_model_LinkPreviewDataRealmProxyInterface {


    public final String getUrl() {
        return realmGet$url();
    }

    public final void setUrl(String url) {
        // Only the URL setter rejects null; description, site name, title and image accept null.
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        realmSet$url(url);
    }

    public final String getDescriptionText() {
        return realmGet$descriptionText();
    }

    public final void setDescriptionText(String descriptionText) {
        realmSet$descriptionText(descriptionText);
    }

    public final String getSiteName() {
        return realmGet$siteName();
    }

    public final void setSiteName(String siteName) {
        realmSet$siteName(siteName);
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final void setTitle(String title) {
        realmSet$title(title);
    }

    public final String getImage() {
        return realmGet$image();
    }


    public final void setImage(String image) {
        realmSet$image(image);
    }

    /**
     * Apart from url, which the constructor sets, these fields start null until a setter fills
     * them.
     */
    private String url;
    private String descriptionText;
    private String siteName;
    private String title;
    private String image;

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }

    @Override
    public String realmGet$descriptionText() {
        return this.descriptionText;
    }

    @Override
    public void realmSet$descriptionText(String value) {
        this.descriptionText = value;
    }

    @Override
    public String realmGet$siteName() {
        return this.siteName;
    }

    @Override
    public void realmSet$siteName(String value) {
        this.siteName = value;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public String realmGet$image() {
        return this.image;
    }

    @Override
    public void realmSet$image(String value) {
        this.image = value;
    }

    /**
     * Realm model classes need a public no-argument constructor, and this one also gives url an
     * empty string so it starts non-null, as its setter requires.
     */
    public LinkPreviewData() {

        super();
        // The proxy check comes before realmSet$url so that, on a proxy, the write goes through a
        // bound object.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$url("");
    }
    }
