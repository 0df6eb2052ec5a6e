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

    data class ProductDetailResult(val billingResult: BillingResult, val queryProductDetailsResult: QueryProductDetailsResult)

    private val context: Context
    private val repository: PremiumRepository
    private var billingClient: BillingClient? = null
    private var purchaseStateFlow: Channel<PurchaseState>? = null
    private var connectedFlow = Channel<Boolean>()
    private var productDetailsFlow: Channel<ProductDetailResult>? = null
    private var connectionFlow = Channel<Boolean>()

    init {
        this.context = context
        repository = premiumUpgradeRepository
    }

    override suspend fun startSignIn(): Any? {
        return repository.isPremium()
    }

    override suspend fun startSignOut() {
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases(PendingPurchasesParams.c().b().a())
            .setListener { billingResult: BillingResult, list: List<Purchase>? -> logPurchaseUpdate(billingResult, list) }
            .a()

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
        var isAdRemovePurchased = false

        val connected =  connectedFlow.receive()
        if (connected) {
            Logger.log("Connected to Play Store Billing")
            billingClient?.let {
                val params = QueryPurchasesParams.a().setProductType("inapp").a()
                val purchases = it.queryPurchasesAsync(params)
                val billingResult  = purchases.a()
                if (billingResult != null && billingResult.c() == BillingClient.BillingResponseCode.OK) {
                    if (purchases.b().isEmpty()) {
                        Logger.log("Purchase list is empty")
                    }
                    purchases.b().forEach { purchase ->
                        if (purchase.c().size > 0 && purchase.c()[0] == "remove_ads" && (purchase.d() == 1)) {
                            //we see the purchaed on the local device.
                            Logger.log("User has purchased remove_ads ${purchase.a()}")
                            isAdRemovePurchased = true

                            if (purchase.h()) {
                                //the purchase is already acknowledged
                            } else {
                                Logger.log("There is an unacknowledged purchase.")
                                acknowledgePurchase(purchase)
                            }
                        }
                    }
                }
            }
        }


        if (! (repository.isPremium() as Boolean) && isAdRemovePurchased) {
            // we restore.
            EventBus.c().n(PremiumPurchasedEvent())
        }

        repository.setPremium(isAdRemovePurchased)

        billingClient?.b()// dont forget to disconnect.
    }

    override suspend fun launchSignIn(activity: AppCompatActivity): Any? {
         billingClient = BillingClient.newBuilder(context).enablePendingPurchases(PendingPurchasesParams.c().b().a())

            .setListener { billingResult: BillingResult,
                 list: List<Purchase>? ->
                onPurchasesUpdated(
                    billingResult,
                    list
                )
            }
            .a()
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
        connectionFlow.receive()

        var result: PurchaseState = PurchaseState.CANCELED
        if (billingClient?.c() == true) {
            val p = QueryProductDetailsParams.Product.a().b("remove_ads").c("inapp").a()
            val queryDetailsParams = QueryProductDetailsParams.a().setProductList(listOf(p)).a()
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

        val productDetailResult = productDetailsFlow!!.receive()
            productDetailsFlow?.close()

            if (productDetailResult.billingResult.c() == BillingClient.BillingResponseCode.OK) {
                // Process the success of the query

               val productDetails = productDetailResult.queryProductDetailsResult.a()[0]
                val productDetailsParamsList =
                    listOf(
                        BillingFlowParams.ProductDetailsParams.a()
                            .setProductDetails(productDetails)
                            .a())

                val billingFlowParams = BillingFlowParams.a()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .a()
                purchaseStateFlow = Channel()
                withContext(Dispatchers.Main) {
                    billingClient?.launchBillingFlow(activity, billingFlowParams)
                }
                result = purchaseStateFlow!!.receive()

            }

           }



        billingClient?.b()
        return result
    }

    private fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            productDetailsFlow!!.send(ProductDetailResult(billingResult, productDetailsResult))
        }

    }


    suspend fun acknowledgePurchase(purchase: Purchase) {
        if (billingClient?.c() != true) return

        val acknowledgePurchaseParams = AcknowledgePurchaseParams.b()
            .setPurchaseToken(purchase.e())
            .a()
        val ackPurchaseResult = billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
        if (ackPurchaseResult != null && (ackPurchaseResult.c() == BillingClient.BillingResponseCode.OK)) {
            Logger.log("Purchase is acknowledged.")
        }

    }

    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: List<Purchase>?
    ) {
        Logger.log("purchase updated ${billingResult.c()}")


        if (billingResult.c() == BillingClient.BillingResponseCode.OK && list!=null) {

            list.forEach { purchase ->
                if (purchase.g().size > 0 && purchase.g()[0] == "remove_ads") {

                    if (purchase.d() == 1) {
                        // the purchase may be acknowledged already
                        if (purchase.h()) {
                            // already acknowledged
                        } else {
                            CoroutineScope(Dispatchers.IO).launch {
                                acknowledgePurchase(purchase)
                                repository.setPremium(true)
                                purchaseStateFlow?.send(PurchaseState.PURCHASED)
                            }
                        }

                    } else if (purchase.d() == 2) {
                        Logger.log("Purchase is pending")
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

    private fun logPurchaseUpdate(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        Logger.log("purchase updated")
    }
}
