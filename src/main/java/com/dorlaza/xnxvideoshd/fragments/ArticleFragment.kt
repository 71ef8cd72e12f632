/*
 * Shows one article's title and content, chosen by the articleIndex argument from the list held by
 * MainActivity. After the loader, ad and interstitial-counter calls, it asks the activity to load
 * articles and then indexes into that list. Any failure there sends the user back to the article
 * list, the same place the back button goes.
 */
package com.dorlaza.xnxvideoshd.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorlaza.xnxvideoshd.R
import com.dorlaza.xnxvideoshd.activities.MainActivity

class ArticleFragment : Fragment() {

    private val mainActivity by lazy { activity as MainActivity }

    /**
     * Read lazily on first use at the article lookup, so a missing argument bundle throws inside
     * the try below; a missing key gives index 0.
     */
    private val articleIndex: Int by lazy { requireArguments().getInt("articleIndex", 0) }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_article, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity.showLoader()

        mainActivity.loadNativeAd(requireView().findViewById<RelativeLayout>(R.id.adContainer))

        mainActivity.incrementInterstitialCounter()

        mainActivity.loadNativeAd(requireView().findViewById<RelativeLayout>(R.id.adContainer))

        requireView().findViewById<ImageButton>(R.id.backBtn).setOnClickListener {
            mainActivity.navigateTo(R.id.action_articleFragment_to_articlesFragment)
        }

        mainActivity.loadArticles()

        // An index outside the list or absent arguments land in the catch, which leaves the screen
        // instead of showing empty text.
        try {

            val article = mainActivity.articles[articleIndex]
            requireView().findViewById<TextView>(R.id.titleTxt).text = article.title
            requireView().findViewById<TextView>(R.id.contentTxt).text = article.content

        } catch (_: Exception) {
            mainActivity.navigateTo(R.id.action_articleFragment_to_articlesFragment)
        }

    }
}
