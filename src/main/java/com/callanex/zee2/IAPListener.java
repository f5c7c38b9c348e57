/*
 * Turns billing callbacks into server-side credit grants. A completed purchase goes through
 * updatePurchase, which picks a quantity from the sku and calls addCreditsToDB. History entries
 * not yet acknowledged are first consumed through Dashboard.instance.iapHelper, and are credited
 * only when the consume callback reports code 0. addCreditsToDB posts the signed purchase via
 * ClientApi.buyCreditsSign, records each order id in the static gpaList, and falls back once to a
 * second attempt. A successful reply carries the new balance, which is written to
 * Dashboard.credits and to any credit views that exist. Outcomes are reported through DB_PreOrder,
 * and user messages go through Dashboard.popup.
 */
package com.callanex.zee2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleObserver;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import app.logging.LogRouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IAPListener implements LifecycleObserver, IAPHelper.IAPHelperListener {
    private static final String TAG = "IAPListener";
    /**
     * Used for strings, toasts and dialogs by every callback here, including the asynchronous
     * network callbacks, so it must stay usable while purchases are processed.
     */
    Context context;
    public IAPListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase) {
        // A fresh purchase is handed straight to updatePurchase; no consume step happens on this
        // path.
        LogRouter.tag(TAG).i();
        updatePurchase(purchase);
    }

    @Override
    public void onPurchasehistoryResponse(List<Purchase> purchases) {
        // A null list is ignored; an empty list simply skips the loop.
        if (purchases == null)
            return;
        LogRouter.tag(TAG).i();
        for (Purchase purchase : purchases) {
            String sku, extraEqOid;
            // The first element of b() serves as the sku, and a() is passed on as the oid that
            // gets appended to the sku in the server request.
            sku = purchase.b().get(0);
            extraEqOid = purchase.a();
            LogRouter.tag(TAG).i();
            // Every sku, listed or not, reaches the same branch; the quantity is chosen later
            // inside the consume callback, so an unlisted sku is consumed but credited with
            // nothing.
            switch (sku) {
                case "1011":
                case "1012":
                case "1013":
                default:
                    // Only entries whose c reports acknowledged as false are consumed; a missing
                    // key counts as true, so such entries are skipped.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        String purchaseToken = purchase.d();
                        // A null token throws out of the whole loop, so any later purchases in the
                        // list are left unprocessed.
                        if (purchaseToken ==null)
                            throw new IllegalArgumentException("Purchase token must be set");
                        ConsumeParams consumeParams = new ConsumeParams();
                        consumeParams.a = purchaseToken;
                        ConsumeResponseListener onConsumeResponse = new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                LogRouter.tag(TAG).i();
                                String message = context.getString(R.string.spendingpurchase);
                                String db_reason="";
                                // Only codes 0 and 8 reach the popup below; codes 6 and 5 record a
                                // reason and return silently, and any other code returns without
                                // recording anything.
                                switch (billingResult.a) {
                                    case 0: // OK
                                        message = context.getString(R.string.spurchasedok);
                                        // Same mapping as updatePurchase: 1011 gives "1", 1012
                                        // gives "7" and 1013 gives "30".
                                        if(sku.equals("1011"))
                                            addCreditsToDB("1", sku, extraEqOid, purchase);
                                        if(sku.equals("1012"))
                                            addCreditsToDB("7", sku, extraEqOid, purchase);
                                        if(sku.equals("1013"))
                                            addCreditsToDB("30", sku, extraEqOid, purchase);
                                        db_reason="postcompleted";
                                        // The outcome is reported under the helper's current
                                        // preorderID, not under this purchase's sku.
                                        Dashboard.instance.iapHelper.DB_PreOrder(""+Dashboard.instance.iapHelper.preorderID, db_reason);

                                        break;
                                    case 8: // ITEM_NOT_OWNED
                                        message = context.getString(R.string.spurchasecanceled);
                                        db_reason="postcanceled";
                                        Dashboard.instance.iapHelper.DB_PreOrder(""+Dashboard.instance.iapHelper.preorderID, db_reason);
                                        break;
                                    case 6: // ERROR
                                        db_reason="servererror";
                                        Dashboard.instance.iapHelper.DB_PreOrder(""+Dashboard.instance.iapHelper.preorderID, db_reason);
                                        return;
                                    case 5: // DEVELOPER_ERROR
                                        db_reason="invalidstate";
                                        Dashboard.instance.iapHelper.DB_PreOrder(""+Dashboard.instance.iapHelper.preorderID, db_reason);
                                        return;
                                    default:
                                        // Handle any other error codes.
                                        return;
                                }
                                popup(message, "Ok", false, null);
                            }
                        };
                        try {
                            // DB_PreOrder is called right after the consume is started, without
                            // waiting for the callback, and this entry is keyed by sku.
                            Dashboard.instance.iapHelper.myConsumeAsync(consumeParams, onConsumeResponse);
                            Dashboard.instance.iapHelper.DB_PreOrder(""+sku, "consumeAsync");
                        }
                        catch (NullPointerException ex){
                            // A NullPointerException while starting the consume is reported
                            // through DB_PreOrder with reason nullPointer instead of propagating.
                            Dashboard.instance.iapHelper.DB_PreOrder(""+sku, "nullPointer");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Order ids already posted by addCreditsToDB. Because the list is static, it is shared by
     * every listener instance, and this class never clears it, so a repeated callback for the same
     * order sends nothing.
     */
    public static List<String> gpaList = new ArrayList<>();
    /**
     * Fallback used after the first post fails. It skips the gpaList check and never retries
     * again; a network failure here ends in a health report instead.
     */
    private void addCreditsToDB_SecondAttempt(final String qty, String sku, String oid, Purchase purchase) {
        String signature, originalJson = "";
        ClientApi api = BaseAPI.getClient().create(ClientApi.class);
        try {
            // If encoding throws, originalJson keeps whatever it held at that point and signature
            // becomes empty, yet the request is still sent.
            originalJson = URLEncoder.encode(purchase.a, "UTF-8");
            signature = URLEncoder.encode(purchase.b, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            signature = "";
            LogRouter.tag(TAG).w();
        }
        // The order key is the sku followed by the oid, and the same concatenation is passed
        // through IAPHelper.unoco as the last argument.
        Call<ApiResponse> call = api.buyCreditsSign(Dashboard.deviceXOR, qty, sku+oid, originalJson, signature, IAPHelper.unoco(sku+oid));
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse r = response.body();
                    String result = r.getResult();
                    String message = r.getMessage();
                    if (result.equalsIgnoreCase("OK")) {
                        try {
                            int nBal = Integer.parseInt(message);
                            Dashboard.credits = message;
                            if(AddDurationOrCredsActivity.tvCredits!=null)
                                AddDurationOrCredsActivity.tvCredits.setText(context.getString(R.string.syouhave)+nBal+context.getString(R.string.screditleft));
                            if(AddFragment.eCredsLeft!=null)
                                AddFragment.eCredsLeft.setText(context.getString(R.string.syouhave)+nBal+""+
                                        (nBal == 1 ? context.getString(R.string.screditleft) : context.getString(R.string.screditsleft)));
                            Toast.makeText(context.getApplicationContext(), context.getString(R.string.savalcreds) + " " + message, Toast.LENGTH_SHORT).show();
                            if (r.hasPopup())
                                popup(r.getPopup(), "ok", false, null);
                        } catch (NumberFormatException ex) {
                        }
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        try {
                            String msg = "<b>"+result+"</b><br>"+message;
                            popup(R.drawable.ic_baseline_error_outline_24, "ERR", msg, "Cancel", false, null);
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    int statusCode = response.code();
                    LogRouter.tag(TAG).w();
                    LogRouter.tag(TAG).w();
                }
            }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                LogRouter.tag(TAG).w();
                LogRouter.tag(TAG).w();
                // A failed fallback is reported with the device value, sku and oid, so the
                // uncredited order can be traced.
                AboutFragment.postHealth(null, "AUTO: addCreditsToDB() Failure! " + Dashboard.deviceXOR+
                        " sku="+sku+" oid="+oid, "", null);
            }
        });
    }
    public void addCreditsToDB(final String qty, String sku, String oid, Purchase purchase) {
        String orderId, originalJson, signature;
        try {
            originalJson = URLEncoder.encode(purchase.a, "UTF-8");
            signature = URLEncoder.encode(purchase.b, "UTF-8");
            // orderId is read from the JSON text in purchase.a; a parse or encoding failure
            // empties all three values, which the check below turns into an early return with no
            // request.
            orderId = new JSONObject(purchase.a).getString("orderId");
        } catch (UnsupportedEncodingException | JSONException ex) {
            originalJson = "";
            signature = "";
            orderId = "";
            LogRouter.tag(TAG).w();
        }
        LogRouter.tag(TAG).i();
        // Two callbacks for the same order: the first adds its id to gpaList and posts, and the
        // second finds the id and returns.
        if(orderId.length()==0 || gpaList.contains(orderId)) {
            LogRouter.tag(TAG).w();
            return;
        }
        // The id is recorded before the request is sent, so even a failed post blocks later calls
        // for that order here; only the fallback retries it.
        gpaList.add(orderId);
        ClientApi api = BaseAPI.getClient().create(ClientApi.class);
        Call<ApiResponse> call = api.buyCreditsSign(Dashboard.deviceXOR, qty, sku+oid, originalJson, signature, IAPHelper.unoco(sku+oid));
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse r = response.body();
                    String result = r.getResult();
                    String message = r.getMessage();
                    if (result.equalsIgnoreCase("OK")) {
                        try {
                            // message must be the new balance as an integer; a non-numeric message
                            // is swallowed and leaves the balance and views untouched.
                            int nBal = Integer.parseInt(message);
                            Dashboard.credits = message;
                            if(AddDurationOrCredsActivity.tvCredits!=null)
                                AddDurationOrCredsActivity.tvCredits.setText(context.getString(R.string.syouhave)+nBal+context.getString(R.string.screditleft));
                            // A balance of 1 uses screditleft, while 0 or 5 uses screditsleft.
                            if(AddFragment.eCredsLeft!=null)
                                AddFragment.eCredsLeft.setText(context.getString(R.string.syouhave)+nBal+""+
                                        (nBal == 1 ? context.getString(R.string.screditleft) : context.getString(R.string.screditsleft)));
                            Toast.makeText(context, String.format("%s %s", context.getString(R.string.savalcreds), message), Toast.LENGTH_SHORT).show();
                            if (r.hasPopup())
                                popup(r.getPopup(), "ok", false, null);
                        } catch (NumberFormatException ex) {
                        }
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        try {
                            // result is wrapped in bold tags above message, so the dialog text is
                            // HTML.
                            String msg = "<b>"+result+"</b><br>"+message;
                            popup(R.drawable.ic_baseline_error_outline_24, "ERR", msg, "Cancel", false, null);
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    int statusCode = response.code();
                    LogRouter.tag(TAG).w();
                    LogRouter.tag(TAG).w();
                    // A non-2xx reply, like a network failure below, hands the same arguments to
                    // the single fallback attempt.
                    addCreditsToDB_SecondAttempt(qty, sku, oid, purchase);
                }
            }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                LogRouter.tag(TAG).w();
                LogRouter.tag(TAG).w();
                addCreditsToDB_SecondAttempt(qty, sku, oid, purchase);
            }
        });
    }

    public void popup(int icon, String title, String msg, String ok, boolean showCancel, DialogInterface.OnClickListener oc) {
        // Forwards to Dashboard.popup with an empty string after ok; showCancel is not used here.
        Dashboard.popup(icon, title, msg, ok, "", oc);
    }
    public void popup(String msg, String ok, boolean showCancel, DialogInterface.OnClickListener oc) {
        // Shorthand with icon 0 and a null title.
        popup(0, null, msg, ok, showCancel, oc);
    }

    private void updatePurchase(Purchase purchase) {
        String newSKU = purchase.b().get(0);
        String extra = purchase.a();
        LogRouter.tag(TAG).i();
        // 1011 maps to "1", 1012 to "7", 1013 to "30", and any other sku is still posted, with
        // "0".
        switch (newSKU) {
            case "1011": addCreditsToDB("1", newSKU, extra, purchase); break;
            case "1012": addCreditsToDB("7", newSKU, extra, purchase); break;
            case "1013": addCreditsToDB("30", newSKU, extra, purchase); break;
            default:
                addCreditsToDB("0", newSKU, extra, purchase);
                break;
        }
        // The preorder is marked completed as soon as the request is queued, before the server
        // replies; the null check skips this when no helper is set.
        if (Dashboard.instance.iapHelper != null)
            Dashboard.instance.iapHelper.DB_PreOrder(""+Dashboard.instance.iapHelper.preorderID, "completed");
    }

    public void _popup(int icon, String title, String msg, String ok, boolean showCancel, DialogInterface.OnClickListener oc) {
        // A null listener is replaced by one that only logs, so the positive button always has a
        // handler.
        if(oc==null)
            oc = new DialogInterface.OnClickListener(){public void onClick(DialogInterface dialog, int id){LogRouter.tag(TAG).i();}};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Icon and title are set together; a null title leaves both out.
        if(title!=null) {
            builder.setIcon(icon);
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton(ok, oc);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Buttons and the message view exist only after show(), so these lookups must come after
        // it; INVISIBLE hides Cancel but keeps its space.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(showCancel? View.VISIBLE: View.INVISIBLE);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        TextView tv = dialog.findViewById(android.R.id.message);
        tv.setTextSize(16f);
        String htmlAsString = msg;
        // API 24 and later use the overload with flags; older versions use the one-argument form.
        Spanned htmlAsSpanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N? Html.fromHtml(htmlAsString,
                Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlAsString); // used by TextView
        tv.setText(htmlAsSpanned);
    }
    @Override
    public void onProductDetailsResponse(HashMap<String, ProductDetails> details) {
        LogRouter.tag(TAG).i();
        if (details.size()>0)
            LogRouter.tag(TAG).i();
        // Replaces the shared map as a whole, so readers of productDetailsHashMap see only the
        // newest response.
        AddDurationOrCredsActivity.productDetailsHashMap = details;
    }
}
