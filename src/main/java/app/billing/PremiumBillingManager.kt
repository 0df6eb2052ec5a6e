/*
 * Wraps the Play Billing client to restore and buy the single one-time product "remove_ads", and
 * stores the outcome in PremiumRepository. startSignOut connects, reads the owned in-app
 * purchases, acknowledges any that are unacknowledged, posts an event when premium is newly
 * restored, saves the flag and disconnects. launchSignIn connects, queries the product details,
 * opens the purchase screen and waits for the purchase listener's verdict. Billing callbacks hand
 * their results to the suspended caller through Channels, each send made from a new IO coroutine.
 * Each of the two flows builds its own BillingClient and ends that connection before returning.
 */
package app.billing

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.auth2.SignInNavigator
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import event.PremiumPurchasedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.greenrobot.eventbus.EventBus
import premium.PremiumRepository
import purchase.PurchaseState

class PremiumBillingManager(context: Context, premiumUpgradeRepository: PremiumRepository): SignInNavigator {

    companion object {
    }

    /**
     * Bundles both arguments of the product details callback so they pass through one channel as a
     * single value.
     */
    data class ProductDetailResult(val billingResult: BillingResult, val queryProductDetailsResult: QueryProductDetailsResult)

    private val context: Context
    private val repository: PremiumRepository
    /**
     * Replaced by each startSignOut or launchSignIn call, and acknowledgePurchase works on
     * whichever client is current.
     */
    private var billingClient: BillingClient? = null
    /**
     * Stays null until launchSignIn reaches the billing flow, so sends made before then with ?.
     * are skipped.
     */
    private var purchaseStateFlow: Channel<PurchaseState>? = null
    /**
     * Created once and reused by every startSignOut call, and a send waits until a receiver takes
     * it.
     */
    private var connectedFlow = Channel<Boolean>()
    private var productDetailsFlow: Channel<ProductDetailResult>? = null
    /**
     * Replaced with a fresh channel at the start of each launchSignIn call.
     */
    private var connectionFlow = Channel<Boolean>()

    init {
        this.context = context
        repository = premiumUpgradeRepository
    }

    /**
     * Reads only the stored flag and opens no billing connection.
     */
    override suspend fun startSignIn(): Any? {
        return repository.isPremium()
    }

    /**
     * The listener here only logs, so purchase updates arriving during this check change no state.
     */
    override suspend fun startSignOut() {
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener { billingResult: BillingResult, list: List<Purchase>? -> logPurchaseUpdate(billingResult, list) }
            .build()

        billingClient?.startConnection(object: BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                CoroutineScope(Dispatchers.IO).launch {
                    connectedFlow.send(true)
                }
            }

            override fun onBillingServiceDisconnected() {
                CoroutineScope(Dispatchers.IO).launch {
                    connectedFlow.send(false)
                }
            }

        })
        // Stays false when the connection reports false or no matching purchase is found, and that
        // false is saved at the end.
        var isAdRemovePurchased = false

        // Suspends until either connection callback sends its value.
        val connected =  connectedFlow.receive()
        if (connected) {
            Logger.log("Connected to Play Store Billing")
            billingClient?.let {
                val params = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
                val purchases = it.queryPurchasesAsync(params)
                val billingResult  = purchases.billingResult
                if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (purchases.purchasesList.isEmpty()) {
                        Logger.log("Purchase list is empty")
                    }
                    // A purchase counts only if its first product id is "remove_ads" and its
                    // purchaseState is 1.
                    purchases.purchasesList.forEach { purchase ->
                        if (purchase.products.size > 0 && purchase.products[0] == "remove_ads" && (purchase.purchaseState == 1)) {
                            //we see the purchaed on the local device.
                            Logger.log("User has purchased remove_ads ${purchase.orderId}")
                            isAdRemovePurchased = true

                            if (purchase.isAcknowledged) {
                                //the purchase is already acknowledged
                            } else {
                                Logger.log("There is an unacknowledged purchase.")
                                // Suspends until the acknowledge call completes, which has to
                                // happen before endConnection because acknowledgePurchase returns
                                // early when the client is not ready.
                                acknowledgePurchase(purchase)
                            }
                        }
                    }
                }
            }
        }


        // Posts the event only when the stored value goes from not premium to premium: stored
        // false with a purchase found posts it, while stored true posts nothing. The cast assumes
        // isPremium returns a Boolean.
        if (! (repository.isPremium() as Boolean) && isAdRemovePurchased) {
            // we restore.
            EventBus.getDefault().post(PremiumPurchasedEvent())
        }

        // Written every time, so a failed connection or an empty list also saves false.
        repository.setPremium(isAdRemovePurchased)

        billingClient?.endConnection()// dont forget to disconnect.
    }

    override suspend fun launchSignIn(activity: AppCompatActivity): Any? {
         billingClient = BillingClient.newBuilder(context).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())

            .setListener { billingResult: BillingResult,
                 list: List<Purchase>? ->
                onPurchasesUpdated(
                    billingResult,
                    list
                )
            }
            .build()
        // A new channel for this call's connection result.
        connectionFlow = Channel()
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                CoroutineScope(Dispatchers.IO).launch {
                    connectionFlow.send(true)
                }
            }

            override fun onBillingServiceDisconnected() {
                CoroutineScope(Dispatchers.IO).launch {
                    connectionFlow.send(false)
                }
            }

        })
        // The received value is discarded, and readiness is judged by isReady on the next check
        // instead.
        connectionFlow.receive()

        // Returned unchanged when the client is not ready or the product query does not return OK.
        var result: PurchaseState = PurchaseState.CANCELED
        if (billingClient?.isReady == true) {
            val p = QueryProductDetailsParams.Product.newBuilder().setProductId("remove_ads").setProductType("inapp").build()
            val queryDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(listOf(p)).build()
        // Must exist before the query starts because onProductDetailsResponse sends to it with !!.
        productDetailsFlow = Channel()
        billingClient?.queryProductDetailsAsync(
            queryDetailsParams
        ) { billingResult: BillingResult,
            queryProductDetailsResult: QueryProductDetailsResult ->
            onProductDetailsResponse(
                billingResult,
                queryProductDetailsResult
            )
        }

        // Waits for the single forwarded response, then closes the channel because it is used only
        // once.
        val productDetailResult = productDetailsFlow!!.receive()
            productDetailsFlow?.close()

            if (productDetailResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Process the success of the query

               val productDetails = productDetailResult.queryProductDetailsResult.productDetailsList[0]
                val productDetailsParamsList =
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build())

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                // Set before the billing flow starts so that sends from onPurchasesUpdated reach
                // this call.
                purchaseStateFlow = Channel()
                // Starts the purchase screen on the main thread using the given activity.
                withContext(Dispatchers.Main) {
                    billingClient?.launchBillingFlow(activity, billingFlowParams)
                }
                // Suspends until onPurchasesUpdated sends PURCHASED, PENDING or CANCELED.
                result = purchaseStateFlow!!.receive()

            }

           }



        // Ends the connection once a result is known or the query has failed.
        billingClient?.endConnection()
        return result
    }

    /**
     * Runs in the billing callback and moves the send into a coroutine, because send is a
     * suspending call.
     */
    private fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            productDetailsFlow!!.send(ProductDetailResult(billingResult, productDetailsResult))
        }

    }


    /**
     * Does nothing unless the current client is ready. It logs only an OK result and returns
     * quietly on any other outcome.
     */
    suspend fun acknowledgePurchase(purchase: Purchase) {
        if (billingClient?.isReady != true) return

        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val ackPurchaseResult = billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
        if (ackPurchaseResult != null && (ackPurchaseResult.responseCode == BillingClient.BillingResponseCode.OK)) {
            Logger.log("Purchase is acknowledged.")
        }

    }

    /**
     * Purchase listener for the client built in launchSignIn. Any non-OK response or a null list
     * is reported as CANCELED.
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: List<Purchase>?
    ) {
        Logger.log("purchase updated ${billingResult.responseCode}")


        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list!=null) {

            list.forEach { purchase ->
                if (purchase.products.size > 0 && purchase.products[0] == "remove_ads") {

                    // State 1 is the state startSignOut treats as owned; state 2 is logged as
                    // pending.
                    if (purchase.purchaseState == 1) {
                        // the purchase may be acknowledged already
                        if (purchase.isAcknowledged) {
                            // already acknowledged
                        } else {
                            // Runs the steps in order in one coroutine, so the waiting caller
                            // receives PURCHASED only after the acknowledgement and the saved
                            // premium flag.
                            CoroutineScope(Dispatchers.IO).launch {
                                acknowledgePurchase(purchase)
                                repository.setPremium(true)
                                purchaseStateFlow?.send(PurchaseState.PURCHASED)
                            }
                        }

                    } else if (purchase.purchaseState == 2) {
                        Logger.log("Purchase is pending")
                        // Reports PENDING without saving premium.
                        CoroutineScope(Dispatchers.IO).launch {
                            purchaseStateFlow?.send(PurchaseState.PENDING)
                        }
                    }
                }

            }

        } else {
            CoroutineScope(Dispatchers.IO).launch {
                purchaseStateFlow?.send(PurchaseState.CANCELED)
            }
        }
    }

    /**
     * Listener for the client built in startSignOut; it ignores both arguments and only logs.
     */
    private fun logPurchaseUpdate(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        Logger.log("purchase updated")
    }
}
