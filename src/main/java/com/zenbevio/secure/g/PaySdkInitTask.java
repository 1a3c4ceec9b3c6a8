/*
 * Sends the payment SDK's init request and turns its JSON reply into a result object. In the
 * background step, buildRequest starts from a base request built from the context and config, adds
 * the bank version, copies each non-empty key from the JSON string in config.a, and sets
 * flag_pay_product. The reply is passed to a(JSONObject), which fills a result with account
 * fields, bound cards, an optional first card and bank list data. It then hands the result to
 * onResult, an empty hook for subclasses.
 */
package com.zenbevio.secure.g;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.f.o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaySdkInitTask
  extends e
{
  /**
   * Supplies the extras JSON (a) and the value passed to o.a for the bank version (b).
   */
  com.zenbevio.secure.e.e config;
  
  public PaySdkInitTask(Context context, com.zenbevio.secure.e.e config, String message)
  {
    super(context, message);
    this.config = config;
  }
  
  /**
   * Skips null and empty values, so a blank extra never overwrites a field already in the request.
   */
  private void putIfNotEmpty(JSONObject json, String key, String value)
    throws JSONException
  {
    if (!TextUtils.isEmpty(value)) {
      json.put(key, value);
    }
  }
  
  protected JSONObject buildRequest(String... args)
  {
    JSONObject request = com.zenbevio.secure.b.b.a(this.d, this.config);
    try
    {
      // Later puts replace earlier ones with the same key, so an extra named bank_version would
      // override this value.
      putIfNotEmpty(request, "bank_version", o.a(this.d, this.config.b));
      // If config.a is not valid JSON, the exception jumps to the catch. The loop and
      // flag_pay_product are then skipped, but the request is still wrapped and returned.
      JSONObject extras = new JSONObject(this.config.a);
      if (extras != null)
      {
        Iterator keys = extras.keys();
        while (keys.hasNext())
        {
          String key = (String)keys.next();
          String value = extras.optString(key, "");
          putIfNotEmpty(request, key, value);
        }
      }
      // Added after the extras, so "0" always wins over any flag_pay_product they carry.
      putIfNotEmpty(request, "flag_pay_product", "0");
    }
    catch (JSONException ex)
    {
      ex.printStackTrace();
    }
    // The assembled request is wrapped with the config and the paysdk init transaction code, and
    // that wrapper is what the task returns.
    return com.zenbevio.secure.b.b.a(request, this.config, f.TRANS_PAYSDK_INIT);
  }
  
  /**
   * Empty hook that receives the parsed reply; override it to act on the init result.
   */
  public void onResult(com.zenbevio.secure.e.c result) {}
  
  /**
   * Missing fields become empty strings, so the result never holds null for these keys.
   */
  @Override
  public void a(JSONObject json)
  {
    com.zenbevio.secure.e.c result = new com.zenbevio.secure.e.c();
    result.h = json.optString("oid_paybill", "");
    result.i = json.optString("user_login", "");
    result.j = json.optString("oid_userno", "");
    result.k = json.optString("amt_balance", "");
    result.l = json.optString("name_user", "");
    result.m = json.optString("flag_paypasswd", "");
    result.o = json.optString("flag_signcode", "");
    result.n = json.optString("flag_nopasswd", "");
    result.p = json.optString("need_signcode", "");
    result.q = json.optString("need_paypasswd", "");
    result.r = json.optString("oid_traderno", "");
    result.s = json.optString("name_trader", "");
    result.t = json.optString("mod_passwd", "");
    result.v = json.optString("no_idcard", "");
    result.w = json.optString("mob_bind", "");
    result.x = json.optString("service_phone", "");
    result.y = json.optString("pre_card_agreeno", "");
    List list = new ArrayList();
    JSONArray cards = json.optJSONArray("resultList");
    if (cards != null) {
      // A malformed element ends the loop at that index; cards parsed before it are still kept in
      // the list.
      try
      {
        int i = 0;
        while (i < cards.length())
        {
          com.zenbevio.secure.e.a card = new com.zenbevio.secure.e.a();
          JSONObject cardJson = cards.getJSONObject(i);
          card.f = cardJson.optString("agreementno", "");
          card.d = cardJson.optString("bankcode", "");
          card.b = cardJson.optString("bankname", "");
          card.g = cardJson.optString("bind_mob", "");
          card.a = cardJson.optString("cardno", "");
          card.c = cardJson.optString("cardtype", "");
          card.m = cardJson.optString("recently_used", "");
          card.l = cardJson.optString("flag_vdate", "");
          list.add(card);
          i += 1;
        }
      }
      catch (JSONException ex)
      {
        ex.printStackTrace();
      }
    }
    // Set even when resultList is absent, leaving an empty list rather than null.
    result.b = list;
    result.a = json.optString("token", "");
    JSONObject bankList = json.optJSONObject("bank_list");
    // Passes the trader id and the bank_list object, which is null when the reply has no
    // bank_list.
    o.a(this.d, result.r, result, bankList);
    JSONObject firstCard = json.optJSONObject("firstcard_bind");
    // firstcard_bind is optional; without it result.e is left untouched.
    if (firstCard != null)
    {
      com.zenbevio.secure.e.a card = new com.zenbevio.secure.e.a();
      card.f = firstCard.optString("agreementno", "");
      card.d = firstCard.optString("bankcode", "");
      card.b = firstCard.optString("bankname", "");
      card.g = firstCard.optString("bind_mob", "");
      card.a = firstCard.optString("cardno", "");
      card.c = firstCard.optString("cardtype", "");
      card.m = firstCard.optString("recently_used", "");
      card.l = firstCard.optString("flag_vdate", "");
      result.e = card;
    }
    onResult(result);
  }
  
  /**
   * Runs off the main thread and returns the request built from the task arguments.
   */
  @Override
  protected Object doInBackground(Object... args)
  {
    return buildRequest((String[])args);
  }
}
