/*
 * Wraps a Play Billing client for one-time credit purchases and reports each step to the app's
 * server through Retrofit calls. The constructor builds the client and starts the service
 * connection. When setup succeeds, owned purchases and product details are queried and handed to
 * the IAPHelperListener. launchBillingFLow validates one product's parameters, reports a preorder
 * and opens the purchase screen, in some cases only after the server approves. Purchase updates go
 * through handlePurchasesUpdated into myConsumePurchase, which asks the server to add credits,
 * updates shared Dashboard state and consumes the purchase, while the static preorderID, set from
 * DB_PreOrder replies, ties later status reports to the latest preorder.
 */
package com.callanex.zee2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.support.v4.media.k_2;
import android.support.v4.media.l_2;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.z_2;
import com.google.firebase.crashlytics.internal.model.ImmutableList;

import app.logging.LogRouter;

import query.QueryParamsBuilder;

import subscription.SubscriptionUpdate;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IAPHelper {

    /**
     * Callbacks this helper raises on the listener given to the constructor: the product map after
     * a details query, a purchase once it is credited (and again once its consume call answers),
     * and the raw list from the owned-purchases query.
     */
    public interface IAPHelperListener {
        void onProductDetailsResponse(HashMap<String, ProductDetails> responseMap);
        void onPurchaseCompleted(Purchase acknowledgedPurchase);
        void onPurchasehistoryResponse(List<Purchase> purchases);
    }

    private String TAG = "IAPHelper";
    private Context context;
    private List<String> productIdList;
    private BillingClient mBillingClient;
    /**
     * Shared by every instance and by the static DB_PreOrder. Each successful server reply
     * overwrites it, and it becomes 0 when the reply's message is not an integer. The canceled,
     * error, completed and notconsumed reports send whatever value it holds at that moment, so
     * they depend on the earlier "preorder" reply having arrived.
     */
    public static int preorderID;

    /**
     * Can be null. The query callbacks check for this before use, and myConsumePurchase refuses to
     * work without it.
     */
    private IAPHelperListener IAPHelperListener;

    /**
     * The fields are assigned before the context check, so a null context still throws, but only
     * after the listener and product list are stored. A connection attempt starts immediately, so
     * setup callbacks can fire before the caller has finished using the new object.
     */
    public IAPHelper(Context context, IAPHelperListener listener, List<String> skuList) {
        this.context = context;
        IAPHelperListener = listener;
        this.productIdList = skuList;

        PurchasesUpdatedListener purchasesUpdatedListener = getPurchaseUpdatedListener();

        // Validation happens before any billing object is created, so a failed check leaves no
        // client behind.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        if (purchasesUpdatedListener==null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }


        // The constructor flag and the test on its field a must agree. Passing any value that
        // leaves a false makes construction throw here.
        m_2 pendingOptions;
        pendingOptions = new m_2(false);
        if (!pendingOptions.a) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }

        BillingClientImpl dBillingClient;
        dBillingClient = new BillingClientImpl(pendingOptions,context, purchasesUpdatedListener);

        mBillingClient = dBillingClient;
        // startConnection runs only on this branch; the else branch merely logs an error and
        // leaves the client unconnected.
        if (!mBillingClient.c()) {
            LogRouter.tag(TAG).debug();
            startConnection();
        } else {
            LogRouter.tag(TAG).error();
        }
    }

    /**
     * Returns a fresh lambda each time; it only forwards to handlePurchasesUpdated, so all update
     * handling lives in that method.
     */
    @Contract(pure = true)
    @NotNull
    private PurchasesUpdatedListener getPurchaseUpdatedListener() {
        return (billingResult, purchases) -> handlePurchasesUpdated(billingResult, purchases);
    }

    /**
     * Passes the purchase's fields a and b, in that order, with the embedded key to
     * IAPSecurity.verifyPurchase. Both acknowledging and consuming are gated on this result.
     */
    private boolean isSignatureValid(Purchase purchase) {
        return IAPSecurity.verifyPurchase(IAPSecurity.BASE_64_ENCODED_PUBLIC_KEY, purchase.a, purchase.b);
    }

    /**
     * Uses the library's response codes: 0 OK, -1 service disconnected, 1 user canceled, 6 error.
     * Only the branches that reach the break clear Dashboard.billingOnScreen. Those are OK with a
     * non-null list and cancel. A null OK list, a disconnect, an error or any other code leave the
     * flag as it was.
     */
    private void handlePurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        switch (billingResult.a) {
            case 0:
                if (purchases != null) {
                    LogRouter.tag(TAG).debug();

                    for (Purchase purchase : purchases) {
                        LogRouter.tag(TAG).debug();
                        // Each purchase is handed on individually. Duplicate delivery of the same
                        // purchase is filtered inside myConsumePurchase, not here.
                        myConsumePurchase(purchase);
                    }
                    break;
                }
                // A successful result without a purchase list returns here, skipping the flag
                // reset below.
                return;
            case -1:
                // The billing library will recover the service connection next time. Or we can manually
                // re-initilize the connection here.
                LogRouter.tag(TAG).debug();
                startConnection();
                return;
            case 1:
                // Assume the use cancelled payment from the billing flow.
                DB_PreOrder(""+preorderID,"canceled");
                LogRouter.tag(TAG).debug();
                break;
            case 6:
                LogRouter.tag(TAG).debug();
                // The error report is sent, but the method returns without clearing
                // billingOnScreen, unlike the cancel case.
                DB_PreOrder(""+preorderID,"error");
                return;
            default:
                return;
        }
        // Reached only by the OK-with-list and cancel cases.
        Dashboard.billingOnScreen = false;
    }

    /**
     * amountToAdd arrives as a decimal string ("1", "7", "30" or "0"). productID and ackID are
     * sent concatenated, and the same concatenation is fed to unoco to derive the last request
     * argument.
     */
    private void myAddCreditsToDB(String amountToAdd, String productID, String ackID, Purchase purchase) {

        ClientApi apiInterface = BaseAPI.getClient().create(ClientApi.class);

        String purchaseData="";
        String dataSignature="";

        // Both strings are URL-encoded before sending. If encoding throws, both stay empty and the
        // request still goes out.
        try {
            purchaseData = URLEncoder.encode(purchase.a, "UTF-8");
            dataSignature = URLEncoder.encode(purchase.b, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            LogRouter.tag(TAG).error();
        }

        LogRouter.tag(TAG).debug();
        Call<ApiResponse> call =
                apiInterface.buyCreditsSign(Dashboard.deviceXOR, amountToAdd, productID+ackID, purchaseData, dataSignature,
                        unoco(productID+ackID));

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    String result = apiResponse.getResult();
                    String msg = apiResponse.getMessage();
                    // Only an "OK" result, in any letter case, updates Dashboard. The server's
                    // message becomes the new credits value and dataChanged is set to 3 for other
                    // screens to read.
                    if (result.equalsIgnoreCase("OK")) {
                        Dashboard.credits = msg;
                        Dashboard.dataChanged = 3;
                    }
                } else {
                    LogRouter.tag(TAG).error();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponse> call, @NotNull Throwable t) {
                LogRouter.tag(TAG).error();
            }
        });
    }

    /**
     * Does nothing unless purchase.c() returns 1 and the signature check passes. The response
     * listener only logs, so neither success nor failure is reported to IAPHelperListener.
     */
    public void __acknowledgePurchase(Purchase purchase) {

        if (purchase.c() == 1) {
            // Acknowledge a purchased item whose signature is valid.
            if (!isSignatureValid(purchase)) {
                return;
            }

            LogRouter.tag(TAG).debug();
            String purchaseToken = purchase.d();
            // A null token throws rather than sending an empty request. An empty but non-null
            // token is caught by the later isEmpty branch instead.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
            params.a = purchaseToken;
            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {

                @Override
                public void onAcknowledgePurchaseResponse(@NotNull BillingResult billingResult) {
                    LogRouter.tag(TAG).debug();
                }
            };
            BillingClientImpl billingClientImpl = (BillingClientImpl) mBillingClient;
            BillingResult billingResult;
            int reason;
            // Each branch that does not dispatch sets a fixed result and a numeric reason. The
            // fall-through after the chain then records that reason and calls the listener
            // directly, so the caller gets exactly one response either way.
            if (!billingClientImpl.c()) {
                billingResult = c0_2.j;
                reason = 2;
            } else if (TextUtils.isEmpty(params.a)) {
                com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                        "Please provide a valid purchase token.");
                billingResult = c0_2.g;
                reason = 26;
            } else if (!billingClientImpl.l) {
                billingResult = c0_2.b;
                reason = 27;
            } else {
                // A non-null task means the request was dispatched
                if (billingClientImpl.i(new w_2(billingClientImpl, params, acknowledgePurchaseResponseListener, 4), 30000L,
                        new android.support.v4.media.h_2(billingClientImpl, acknowledgePurchaseResponseListener, 14),
                        billingClientImpl.e()) != null) {
                    return;
                }
                billingResult = billingClientImpl.g();
                reason = 25;
            }
            // The 3 passed with the reason is the same in every failure branch of this method. The
            // other queries use 7 and 9 in the same position, which separates their records.
            billingClientImpl.j(a0_2.a(reason, 3, billingResult));
            acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(billingResult);
        }
    }

    /**
     * Throws on an empty product list or on mixed product types before any request is made.
     * Results arrive asynchronously, and the map is created fresh for each call and filled only
     * inside the callback.
     */
    public void getProductDetailsAsync() {
        final HashMap<String, ProductDetails> productDetailsHashMap = new HashMap<>();

        QueryParamsBuilder pParams = new QueryParamsBuilder((Object) null);

        // The products come from a static list on AddDurationOrCredsActivity, not from the
        // productIdList given to the constructor, so that list must be filled before setup
        // finishes.
        List productList = AddDurationOrCredsActivity.productList;
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet<String> productTypes = new HashSet<>();
        // Entries typed "play_pass_subs" are left out of the type set. For example, types inapp,
        // inapp and play_pass_subs give a set of size 1 and pass, while inapp plus subs gives size
        // 2 and throws.
        for (u_2 product : (List<u_2>) productList) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        pParams.products = com.google.android.gms.internal.play_billing.f_2.q(productList);
        QueryProductDetailsParams queryParams = new QueryProductDetailsParams(pParams);

        ProductDetailsResponseListener pdListener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NotNull BillingResult billingResult, @NotNull List<ProductDetails> productDetailsList) {

                LogRouter.tag(TAG).debug();

                // Process the result
                if (billingResult.a == 0 && productDetailsList!=null) {
                    // Results are keyed by each detail's c field. A later entry with the same key
                    // replaces an earlier one, and nothing reaches the listener unless the result
                    // code is 0.
                    for (ProductDetails pDetail : productDetailsList) {
                        productDetailsHashMap.put(pDetail.c, pDetail);
                    }
                    if (IAPHelperListener!=null)
                        IAPHelperListener.onProductDetailsResponse(productDetailsHashMap);
                }
            }
        };

        // Same dispatch pattern as acknowledging, recorded with type 7. Reason 2 is recorded when
        // the first check fails, and reason 20 when the p flag is off.
        BillingClientImpl billingClientImpl = (BillingClientImpl) mBillingClient;
        BillingResult billingResult;
        if (!billingClientImpl.c()) {
            billingResult = c0_2.j;
            billingClientImpl.j(a0_2.a(2, 7, billingResult));
        } else if (!billingClientImpl.p) {
            com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                    "Querying product details is not supported.");
            billingResult = c0_2.o;
            billingClientImpl.j(a0_2.a(20, 7, billingResult));
        } else {
            // A non-null task means the request was dispatched
            if (billingClientImpl.i(new w_2(billingClientImpl, queryParams, pdListener, 1), 30000L,
                    new android.support.v4.media.h_2(billingClientImpl, pdListener, 12), billingClientImpl.e()) != null) {
                return;
            }
            billingResult = billingClientImpl.g();
            billingClientImpl.j(a0_2.a(25, 7, billingResult));
        }
        // On every non-dispatched path the listener gets the failure result and an empty list.
        // Because the code is then non-zero, IAPHelperListener is not called.
        pdListener.onProductDetailsResponse(billingResult, new ArrayList<>());
    }

    /**
     * Queries purchases of type "inapp" only. Called automatically after a successful setup so
     * that earlier purchases can be handled.
     */
    public void getPurchasedItems() {

        LogRouter.tag(TAG).debug();
        PurchasesResponseListener listener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                // Forwards the list whatever the result code, so the listener also receives
                // failure lists and must check them itself.
                if (IAPHelperListener!=null)
                    IAPHelperListener.onPurchasehistoryResponse(list);
            }
        };
        BillingClientImpl billingClientImpl = (BillingClientImpl) mBillingClient;
        // Reason stays 2 for the first failure branch. Dispatch failure changes it to 25, and the
        // record uses type 9.
        int reason = 2;
        BillingResult billingResult;
        if (!billingClientImpl.c()) {
            billingResult = c0_2.j;
        } else if (TextUtils.isEmpty("inapp")) {
            com.google.android.gms.internal.play_billing.s_2.e("BillingClient", "Please provide a valid product type.");
            billingResult = c0_2.e;
            reason = 50;
        } else {
            // null means it's fine...
            if (billingClientImpl.i(new w_2(billingClientImpl, "inapp", listener, 2), 30000L,
                    new android.support.v4.media.h_2(billingClientImpl, listener, 11), billingClientImpl.e()) != null) {
                return;
            }
            billingResult = billingClientImpl.g();
            reason = 25;
        }
        billingClientImpl.j(a0_2.a(reason, 9, billingResult));
        // The synchronous fallback passes a fixed library list rather than null, so the listener
        // never receives a null list from this path.
        listener.onQueryPurchasesResponse(billingResult, com.google.android.gms.internal.play_billing.j_2.i);
    }

    /**
     * Only the constructor's context is used to launch the flow and must be an Activity, or the
     * cast throws ClassCastException. The context parameter is passed along to
     * myLaunchBillingFlow_DB, which launches with the constructor's context too.
     */
    public void launchBillingFLow(final Context context, ProductDetails pDetails) {

        if (pDetails != null) {

            // Details whose a() returns null are rejected before any connection check. This is the
            // same value whose a field later supplies the offer token.
            if (pDetails.a() == null) {
                LogRouter.tag(TAG).error();
                return;
            }

            BillingFlowParams flowParams;
            // When this check fails the method returns silently apart from a log line, with no
            // server report and no listener call.
            if (!mBillingClient.c()) {
                LogRouter.tag(TAG).debug();
                return;
            }

            // Exactly one product parameter is built, so the list checks that follow always see a
            // single element.
            g_2[] productDetailsParams = new g_2[1];
            l_2 paramsBuilder = new l_2((k_2) null);
            paramsBuilder.f = pDetails;
            if (pDetails.a() != null) {
                String offerToken = pDetails.a().a;
                if (offerToken != null) {
                    paramsBuilder.g = offerToken;
                }
            }
            ProductDetails requiredDetails = (ProductDetails) paramsBuilder.f;
            if (requiredDetails == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            // Details with a non-null h field require an offer token. The token is copied only
            // when a() and its a field are non-null, so a missing token throws
            // NullPointerException here.
            if (requiredDetails.h != null && (String) paramsBuilder.g == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            productDetailsParams[0] = new g_2(paramsBuilder);
            ImmutableList<g_2> pList = ImmutableList.from(productDetailsParams);

            com.android.billingclient.api.f_2 _builder = new com.android.billingclient.api.f_2();
            _builder.d = new ArrayList<>(pList);

            // Only d is filled on the builder in this method, so which of the two checks below
            // applies depends on how f_2 initialises e.
            ArrayList skuList = (ArrayList) _builder.e;
            boolean hasSkus = skuList != null && !skuList.isEmpty();
            List paramsList = (List) _builder.d;
            boolean hasParams = paramsList != null && !paramsList.isEmpty();
            if (!hasSkus && !hasParams) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (hasSkus && hasParams) {
                throw new IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.");
            }
            if (hasSkus) {
                if (((ArrayList) _builder.e).contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                if (((ArrayList) _builder.e).size() > 1) {
                    android.support.v4.media.c_2.z(((ArrayList) _builder.e).get(0));
                    throw null;
                }
            } else {
                // With one element the type loop only checks that element for null. Both checks
                // skip comparisons involving "play_pass_subs".
                g_2 firstParams = (g_2) ((List) _builder.d).get(0);
                for (int i = 0; i < ((List) _builder.d).size(); i++) {
                    g_2 currentParams = (g_2) ((List) _builder.d).get(i);
                    if (currentParams == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (i != 0) {
                        ProductDetails currentDetails = currentParams.a;
                        if (!currentDetails.d.equals(firstParams.a.d) && !currentDetails.d.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }
                String packageName = firstParams.a.b.optString("packageName");
                for (g_2 currentParams : (List<g_2>) _builder.d) {
                    if (!firstParams.a.d.equals("play_pass_subs") && !currentParams.a.d.equals("play_pass_subs")
                            && !packageName.equals(currentParams.a.b.optString("packageName"))) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
            }

            flowParams = new BillingFlowParams();
            if (hasSkus) {
                android.support.v4.media.c_2.z(((ArrayList) _builder.e).get(0));
                throw null;
            }
            // True only when there are params and the first product's JSON has a non-empty
            // "packageName"; optString yields an empty string when the key is absent.
            flowParams.a = hasParams && !((g_2) ((List) _builder.d).get(0)).a.b.optString("packageName").isEmpty();
            flowParams.b = (String) (Object) _builder.b;
            flowParams.c = (String) (Object) _builder.c;
            com.android.billingclient.api.h_2 updateParams = (com.android.billingclient.api.h_2) _builder.f;
            // The second isEmpty(null) is always true, so hasOldPurchase depends only on
            // updateParams.c being non-empty.
            boolean hasOldPurchase = !(TextUtils.isEmpty((String) updateParams.c) && TextUtils.isEmpty(null));
            boolean hasExternalTransactionId = !TextUtils.isEmpty((String) updateParams.d);
            if (hasOldPurchase && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // A builder whose update parameters have a false and carry neither an old token nor an
            // external ID throws here. The earlier check throws when both are present.
            if (!updateParams.a && !hasOldPurchase && !hasExternalTransactionId) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }
            // Copies the three update values into a SubscriptionUpdate that becomes flowParams.d.
            // The 0 passed to its constructor is not used by anything else here.
            SubscriptionUpdate subscriptionUpdate = new SubscriptionUpdate(0);
            subscriptionUpdate.oldPurchaseToken = (String) updateParams.c;
            subscriptionUpdate.replacementMode = updateParams.b;
            subscriptionUpdate.externalTransactionId = (String) updateParams.d;
            flowParams.d = subscriptionUpdate;
            ArrayList skus = (ArrayList) _builder.e;
            flowParams.f = skus != null ? new ArrayList<>(skus) : new ArrayList<>();
            flowParams.g = _builder.a;
            List detailsParams = (List) _builder.d;
            com.google.android.gms.internal.play_billing.f_2 productParamsList;
            if (detailsParams != null) {
                productParamsList = com.google.android.gms.internal.play_billing.f_2.q(detailsParams);
            } else {
                productParamsList = com.google.android.gms.internal.play_billing.j_2.i;
            }
            flowParams.e = productParamsList;

            String pdID = pDetails.c;

            LogRouter.tag(TAG).debug();
            // The preorder report goes out before the purchase screen opens, and its reply sets
            // the preorderID used by later status reports. The server request is asynchronous, so
            // the flow may open before that reply arrives.
            DB_PreOrder(pdID, "preorder");

            // With confirmToBuy set, the purchase screen opens only if the server approves.
            // Otherwise it opens at once, and billingOnScreen is set immediately.
            if (Dashboard.confirmToBuy)
                myLaunchBillingFlow_DB(context,flowParams,pdID);
            else {
                mBillingClient.launchBillingFlow((Activity) this.context, flowParams);
                Dashboard.billingOnScreen = true;
            }


        } else {
            LogRouter.tag(TAG).error();
        }
        return;
    }

    /**
     * The main path checks the listener, the c() value, the signature and duplicates. It then asks
     * the server to add credits, reports completion and consumes the purchase. Purchases failing
     * the c() or signature test go to the pending branch instead, which increments
     * Dashboard.pendingPurchase and warns the user.
     */
    public void myConsumePurchase(@NotNull Purchase purchase) {

        LogRouter.tag(TAG).debug();
        // Returns before any duplicate check, credit or consume, so with no listener a purchase
        // stays unconsumed.
        if (IAPHelperListener==null) {
            LogRouter.tag(TAG).error();
            return;
        }

        if (purchase.c() == 1 && isSignatureValid(purchase)) {

            // The ID from a() is the key against double-crediting. It is added to
            // IAPListener.gpaList before crediting, so a second delivery returns at the contains
            // check even while the first is still in progress.
            String ackID = purchase.a();
            String productID = (String) purchase.b().get(0);

            if (IAPListener.gpaList.contains(ackID)) {
                LogRouter.tag(TAG).error();
                return;
            }
            IAPListener.gpaList.add(ackID);
            // Both branches credit, notify and report completion identically. The only difference
            // is that this one first lowers the pending counter that the unconfirmed branch
            // raised.
            if (Dashboard.pendingPurchase>0) {
                Dashboard.pendingPurchase--;
                if (Dashboard.pendingPurchase<0) {
                    // just in case
                    Dashboard.pendingPurchase = 0;
                }
                int amountToAdd = 0;

                // Maps product IDs to credit amounts: "1011" to 1, "1012" to 7, "1013" to 30. Any
                // other ID keeps 0, so the server is still called, with amount "0".
                switch (productID) {
                    case "1011": amountToAdd = 1; break;
                    case "1012": amountToAdd = 7; break;
                    case "1013": amountToAdd = 30; break;
                }

                myAddCreditsToDB(""+amountToAdd,productID,ackID,purchase);

                LogRouter.tag(TAG).debug();
                // The listener hears of the purchase here, right after the credit request is
                // enqueued and before the server has answered or the purchase is consumed.
                IAPHelperListener.onPurchaseCompleted(purchase);
                DB_PreOrder(""+preorderID,"completed");
                AddDurationOrCredsActivity aoc = AddDurationOrCredsActivity.instance;
                if (aoc!=null)
                    aoc.releasePurchaseProblem(productID);
            }
            else {
                int amountToAdd = 0;

                switch (productID) {
                    case "1011": amountToAdd = 1; break;
                    case "1012": amountToAdd = 7; break;
                    case "1013": amountToAdd = 30; break;
                }

                myAddCreditsToDB(""+amountToAdd,productID,ackID,purchase);

                LogRouter.tag(TAG).debug();
                IAPHelperListener.onPurchaseCompleted(purchase);
                DB_PreOrder(""+preorderID,"completed");
                AddDurationOrCredsActivity aoc = AddDurationOrCredsActivity.instance;
                if (aoc!=null)
                    aoc.releasePurchaseProblem(productID);
            }

            // Consume the purchase
            String pToken = purchase.d();
            // A null token throws after credits have already been requested. The ID is already in
            // gpaList, so a redelivery would not credit again.
            if (pToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams params =
                    new ConsumeParams();
            params.a = pToken;

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NotNull BillingResult billingResult, @NotNull String outToken) {
                    // Lowers the pending counter again, never below 0, and then calls
                    // onPurchaseCompleted a second time for the same purchase. The result code of
                    // the consume call is not checked.
                    if (Dashboard.pendingPurchase>0)
                        Dashboard.pendingPurchase--;
                    else
                        Dashboard.pendingPurchase = 0;

                    LogRouter.tag(TAG).debug();
                    IAPHelperListener.onPurchaseCompleted(purchase);
                }
            };
            myConsumeAsync(params, listener);
        } else {
            // Purchase is not completed or its signature is not valid
            String productID = (String) purchase.b().get(0);
            // Each unconfirmed delivery raises the counter. A later confirmed delivery of any
            // purchase lowers it in the main branch, and its consume response lowers it once more.
            Dashboard.pendingPurchase++;
            LogRouter.tag(TAG).debug();
            AddDurationOrCredsActivity aoc = AddDurationOrCredsActivity.instance;
            if (aoc!=null)
                aoc.informOfPurchaseProblem(productID);
            DB_PreOrder(""+preorderID,"notconsumed");
            // Showing the toast can fail, for example when the context can no longer show it. The
            // exception is logged and posted to the health endpoint instead of propagating.
            try {
                Toast.makeText(context, context.getString(R.string.sprocessing), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                LogRouter.tag(TAG).error();
                AboutFragment.postHealth(null, "AUTO: IAPHelper() Toast: " + Dashboard.deviceXOR + " exception=" + e.getMessage(), "", null);
            }
        }
    }

    /**
     * A thin pass-through to consumeAsync on the helper's client.
     */
    public void myConsumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        mBillingClient.consumeAsync(params, listener);
    }

    /**
     * Delivers the outcome to the listener below. A successful setup triggers the purchases query
     * and then the product details query. Every early-exit path calls the listener synchronously,
     * while a successful bind calls it later through the connection object stored in h.
     */
    public void startConnection() {
        BillingClientStateListener listener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NotNull BillingResult billingResult) {
                int responseCode = billingResult.a;
                LogRouter.tag(TAG).debug();
                if (responseCode == 0) {

                    // The BillingClient is ready. You can query purchases here.

                    // Get user's purchased products - in case we need to acknowledge/consume them
                    getPurchasedItems();

                    getProductDetailsAsync();
                } else {
                    // Failures are posted to the health endpoint with the result's b text and the
                    // device identifier, and no retry is started.
                    String log = billingResult.b;
                    AboutFragment.postHealth(null, "AUTO: IAPHelper startConnection() BadToken: " + Dashboard.deviceXOR + " msg=" + log, "", null);
                    LogRouter.tag(TAG).error();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                LogRouter.tag(TAG).debug();
            }
        };

        BillingClientImpl dBillingClient = (BillingClientImpl) mBillingClient;
        // When the first check passes, the listener is called at once with a fixed result, and no
        // new bind is attempted.
        if (dBillingClient.c()) {
            com.google.android.gms.internal.play_billing.s_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            dBillingClient.k(a0_2.b(6));
            listener.onBillingSetupFinished(c0_2.i);
            return;
        } else {
            int reason = 1;
            // Per the log messages, state 1 means a connection is in progress and state 3 means
            // the client was closed. Both report immediately and never bind.
            if (dBillingClient.a == 1) {
                com.google.android.gms.internal.play_billing.s_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                BillingResult result = c0_2.d;
                dBillingClient.j(a0_2.a(37, 6, result));
                listener.onBillingSetupFinished(result);
                return;
            }
            if (dBillingClient.a == 3) {
                com.google.android.gms.internal.play_billing.s_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                BillingResult result = c0_2.j;
                dBillingClient.j(a0_2.a(38, 6, result));
                listener.onBillingSetupFinished(result);
                return;
            }
            // The state is set to 1 before binding, so a second call during setup takes the
            // in-progress branch above. Every failure path below resets it to 0.
            dBillingClient.a = 1;
            com.google.android.gms.internal.play_billing.s_2.d("BillingClient", "Starting in-app billing setup.");
            dBillingClient.h = new z_2(dBillingClient, listener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first resolved service is considered. Binding goes ahead only when it
            // belongs to the package "com.android.vending" and has a name, and the library version
            // is added as an extra.
            List<ResolveInfo> queryIntentServices = dBillingClient.e.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                ServiceInfo serviceInfo = ((ResolveInfo) queryIntentServices.get(0)).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", dBillingClient.b);
                        if (dBillingClient.e.bindService(intent2, dBillingClient.h, 1)) {
                            com.google.android.gms.internal.play_billing.s_2.d("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        com.google.android.gms.internal.play_billing.s_2.e("BillingClient", "Connection to Billing service is blocked.");
                        reason = 39;
                    } else {
                        com.google.android.gms.internal.play_billing.s_2.e("BillingClient", "The device doesn't have valid Play Store.");
                        reason = 40;
                    }
                }
            } else {
                // Reason 41 means no service matched, 40 means the package or name was wrong, and
                // 39 means bindService returned false. When the first service has no ServiceInfo,
                // reason keeps its initial 1.
                reason = 41;
            }
            dBillingClient.a = 0;
            com.google.android.gms.internal.play_billing.s_2.d("BillingClient", "Billing service unavailable on device.");
            BillingResult result = c0_2.c;
            dBillingClient.j(a0_2.a(reason, 6, result));
            listener.onBillingSetupFinished(result);

        }
    }

    /**
     * Does nothing unless the client passes its c() check. After it runs mBillingClient is null,
     * and every other instance method dereferences it, so the helper cannot be used again.
     */
    public void endConnection() {
        if (mBillingClient != null && mBillingClient.c()) {
            mBillingClient.b();
            mBillingClient = null;
        }
    }

    /**
     * Static and fire-and-forget: callers send a product ID for "preorder", or the stored
     * preorderID for later states. The reply updates preorderID whatever the result string is,
     * because the parse happens before the OK check.
     */
    public static void DB_PreOrder(String pID, String result) {
        LogRouter.debug();
        ClientApi apiInterface = BaseAPI.getClient().create(ClientApi.class);
        Call<ApiResponse> call = apiInterface.preOrder(Dashboard.deviceXOR,pID,result);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        ApiResponse apiResponse = response.body();
                        String aResult = apiResponse.getResult();
                        try {
                            // For example, a message of "412" stores 412, while "done" throws
                            // NumberFormatException and stores 0.
                            preorderID = Integer.parseInt(apiResponse.getMessage());
                        } catch (Exception e) {
                            preorderID = 0;
                        }
                        if (aResult.equalsIgnoreCase("OK")) {
                            LogRouter.debug();
                            return;
                        }
                        // Not the result we were expecting...
                        LogRouter.debug();
                    } catch (NullPointerException e) {
                        LogRouter.error();
                    }
                } else {
                    LogRouter.debug();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponse> call, @NotNull Throwable t) {
                LogRouter.debug();
            }
        });

    }

    /**
     * The message is shown as HTML. The negative button is hidden when cancelable is false, and
     * the dialog cannot be dismissed by a button other than the positive one unless cancelable is
     * true.
     */
    public static void _popup(Context context, String err, String button, boolean cancelable, DialogInterface.OnClickListener listener) {
        // A null listener is replaced by one that only logs, so the positive button always has a
        // handler.
        if (listener==null) {
            listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    LogRouter.debug();
                }
            };
        }

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_email);
        builder.setMessage(err);
        builder.setNegativeButton("Cancel",null);
        builder.setPositiveButton(button, listener);

        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // When the window token is gone, the failure and message are posted to the health
            // endpoint. The code below then still runs on the unshown dialog.
            AboutFragment.postHealth(null, "AUTO: IAPHelper() BadToken: " + Dashboard.deviceXOR + " msg=" + err, "", null);
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout while hiding it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(cancelable ? View.VISIBLE : View.INVISIBLE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);

        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        textView.setTextSize(16);
        // API 24 and later use the mode-taking fromHtml. Older versions fall back to the
        // single-argument form, which the platform deprecates from API 24.
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(err, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(err));
    }

    /**
     * Asks the server whether the purchase may start. Only an OK reply opens the billing flow and
     * sets billingOnScreen. The context argument is not used, since the launch uses the
     * constructor's context.
     */
    private void myLaunchBillingFlow_DB(Context context, final BillingFlowParams mBillingFlowParams, String pID) {
        ClientApi apiInterface = BaseAPI.getClient().create(ClientApi.class);

        LogRouter.tag(TAG).debug();

        Call<ApiResponse> myResponse = apiInterface.billingFlowReq(Dashboard.deviceXOR, pID, "1512");

        myResponse.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    String result = apiResponse.getResult();
                    String msg = apiResponse.getMessage();

                    // Any other result is shown to the user through the activity's popup, using
                    // the server's result and message.
                    if (result.equalsIgnoreCase("OK")) {
                        mBillingClient.launchBillingFlow((Activity) IAPHelper.this.context, mBillingFlowParams);
                        Dashboard.billingOnScreen = true;
                    } else {
                        // Exceptions here, including a null AddDurationOrCredsActivity.instance,
                        // are caught and logged, so a refused request can end without any visible
                        // message.
                        try {
                            AddDurationOrCredsActivity.instance.popup(R.drawable.ic_whatszee02, result, msg, "Cancel", null, null, true);
                        } catch (Exception e) { // do nothing, but log it
                            LogRouter.tag(TAG).error();
                        }
                    }
                } else {
                    LogRouter.tag(TAG).error();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponse> call, @NotNull Throwable t) {
                LogRouter.tag(TAG).error();
            }
        });
    }

    // Sums the dash-separated groups after the first dot, each read reversed, modulo 2048
    public static String unoco(String s) {
        // Worked example: s = "1011GPA.1234-5678" gives "1234-567812341" as the part between the
        // first and second dot. "1234" reversed is 4321, and 4321 % 2048 = 225. "567812341"
        // reversed is 143218765, and 143218765 % 2048 = 77. The result is "302".
        int result = 0;
        try {
            // The suffix always lands in the last dash group, so it becomes part of that group's
            // reversed number.
            String dev = s + "12341";
            StringTokenizer st = new StringTokenizer(dev, ".");
            // The text before the first dot is discarded. If there is no dot, this call or the
            // next throws and the fallback result is returned.
            st.nextToken();
            // Only the segment up to the next dot is kept, so anything after a second dot is
            // ignored.
            dev = st.nextToken();
            st = new StringTokenizer(dev, "-");
            while (st.hasMoreElements()) {
                // Each remainder is below 2048, so each group adds at most 2047. A group that is
                // not all digits, or too long for a long once reversed, throws and triggers the
                // fallback.
                result += Long.parseLong(new StringBuilder(st.nextToken()).reverse().toString()) % 2048;
            }
        } catch (Exception ex) {
            LogRouter.debug();
            // The fallback is a random number from 0 to 2047 followed by the literal "1024"; for
            // example 517 yields "5171024", so it is not a sum in the same range.
            return (int) (Math.random() * 2048.0) + "1024";
        }
        return result + "";
    }
}
