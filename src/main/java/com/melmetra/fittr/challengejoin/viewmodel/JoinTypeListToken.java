/*
 * Captures the generic type ArrayList of TcJoinType so Gson can rebuild that list from a JSON
 * array.
 */
package com.melmetra.fittr.challengejoin.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.challenge.models.TcJoinType;

import java.util.ArrayList;

public final class JoinTypeListToken extends TypeToken<ArrayList<TcJoinType>> {
  JoinTypeListToken() {}
}
