/*
 * Wraps a JSON response's "client_list" array as PTClient objects; the list starts empty so a
 * response without that key gives an empty list, and the setter can replace it.
 */
package com.melmetra.fittr.consultant.model.pt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PTClients
{
    @SerializedName("client_list")
    @Expose
    private ArrayList<PTClient> clientList=new ArrayList<PTClient>();

    public final ArrayList<PTClient> getClientList()
    {
        return clientList;
    }

    public final void setClientList(ArrayList<PTClient> clientList)
    {
        this.clientList = clientList;
    }
}
