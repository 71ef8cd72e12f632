package com.dorlaza.xnxvideoshd.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import ads.loader.AdConfig
import ads.loader.AppodealNativeLoader
import ads.loader.DataSync
import ads.loader.FacebookBannerLoader
import ads.loader.InterstitialLoader
import ads.loader.NoInternetActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ads.listener.AdResultListener
import app.ads.ui.AppodealManager
import app.ads.ui.FacebookAdsManager
import app.ads.ui.FacebookNativeListener
import com.airbnb.lottie.LottieAnimationView
import com.appodeal.ads.Appodeal
import com.dorlaza.xnxvideoshd.R
import com.dorlaza.xnxvideoshd.models.Article
import com.facebook.ads.NativeAd
import kotlin.jvm.internal.Ref

/**
 * Hosts every screen in one NavHostFragment, with the loader, the banner and the ad chains the
 * screens start.
 */
class MainActivity : NoInternetActivity() {
    companion object {
        /**
         * Every this many screens, playAnimation shows an interstitial first.
         */
        const val INTERSTITIAL_INTERVAL = 3
    }

    val articles: MutableList<Article> = mutableListOf()

    val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    private lateinit var loaderView: LottieAnimationView
    private var interstitialCounter = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before any screen asks isAdsEnabled(), offline too.
        AdConfig.instance.context = applicationContext
        FacebookAdsManager.instance.activity = this
        AppodealManager.instance.activity = this
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        loaderView = findViewById(R.id.loaderView)
        start(this, loaderView) { DataSync(this) { startAds() } }
    }

    /**
     * Runs once the ad settings have arrived: marks the ad services ready and starts the banner.
     */
    private fun startAds() {
        val config = AdConfig.instance
        if (!config.isAdsEnabled()) return
        FacebookAdsManager.instance.isLoaded = config.getPreference(this, "fb_active") == "true"
        Appodeal.initialize(this, config.getPreference(this, "appodeal_id"), Appodeal.INTERSTITIAL or Appodeal.BANNER_VIEW or Appodeal.NATIVE)
        AppodealManager.instance.isLoading = true
        FacebookBannerLoader(null, findViewById(R.id.bannerContainer)).onFailure()
    }

    fun showLoader() {
        loaderView.visibility = View.VISIBLE
        loaderView.playAnimation()
    }

    private fun hideLoader() {
        loaderView.visibility = View.INVISIBLE
        loaderView.cancelAnimation()
    }

    /**
     * Facebook native ad first, then Appodeal; the loader hides once the chain reports.
     */
    fun loadNativeAd(container: RelativeLayout) {
        val holder = Ref.ObjectRef<AdResultListener?>()
        // Posted, so that it comes after the connection check that start() posts, which shows the loader.
        holder.element = onResult { loaderView.post { hideLoader() } }
        val config = AdConfig.instance
        if (!config.isAdsEnabled()) return holder.element!!.onFailure()
        val appodealLoader = AppodealNativeLoader(holder, container, Color.BLACK)
        val placementId = config.getPreference(this, "fb_native")
        if (!FacebookAdsManager.instance.isLoaded || placementId.isEmpty()) return appodealLoader.onFailure()
        val nativeAd = NativeAd(this, placementId)
        nativeAd.setAdListener(FacebookNativeListener(FacebookAdsManager.instance, appodealLoader, nativeAd, container))
        nativeAd.loadAd()
    }

    fun incrementInterstitialCounter() {
        interstitialCounter++
    }

    /**
     * Shows the loader, then an interstitial when the screen count has reached the interval;
     * callback runs once that reports, or at once when none is due.
     */
    fun playAnimation(callback: () -> Unit) {
        showLoader()
        if (interstitialCounter < INTERSTITIAL_INTERVAL) return callback()
        interstitialCounter = 0
        InterstitialLoader.load(onResult(callback))
    }

    fun navigateTo(id: Int, args: Bundle? = null) {
        navController.navigate(id, args)
    }

    fun loadArticles() {
        if (articles.isNotEmpty()) return
        val titles = resources.getStringArray(R.array.article_titles)
        val contents = resources.getStringArray(R.array.article_contents)
        titles.indices.mapTo(articles) { Article(titles[it], contents[it]) }
    }

    private fun onResult(action: () -> Unit) = object : AdResultListener {
        override fun onSuccess() = action()
        override fun onFailure() = action()
    }
}
