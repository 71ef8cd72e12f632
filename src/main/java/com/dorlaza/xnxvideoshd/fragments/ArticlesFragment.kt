/*
 * Lists the articles held by MainActivity in a vertical RecyclerView and opens the detail screen
 * for a tapped row. The activity is asked to load articles before the adapter is built over that
 * same list, so the adapter shows whatever loadArticles put there. A tap passes the row's position
 * under "articleIndex", the key ArticleFragment reads back.
 */
package com.dorlaza.xnxvideoshd.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlaza.xnxvideoshd.R
import com.dorlaza.xnxvideoshd.activities.MainActivity
import app.core.ui.adapters.ArticleAdapter

class ArticlesFragment : Fragment() {

    private val mainActivity by lazy { activity as MainActivity }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_articles, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity.showLoader()

        mainActivity.loadNativeAd(requireView().findViewById<RelativeLayout>(R.id.adContainer))

        mainActivity.incrementInterstitialCounter()

        mainActivity.loadArticles()

        requireView().findViewById<ImageButton>(R.id.backBtn).setOnClickListener {
            mainActivity.navigateTo(R.id.action_articlesFragment_to_homeFragment)
            // Clearing after navigating empties the shared list. The detail screen calls
            // loadArticles itself before indexing, so it does not depend on this list staying
            // filled.
            mainActivity.articles.clear()
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewArticles).layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        // The index given to the callback is used directly as the position in
        // mainActivity.articles that ArticleFragment looks up.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewArticles).adapter = ArticleAdapter(mainActivity.articles) { index ->
            val bundle = bundleOf("articleIndex" to index)
            mainActivity.navigateTo(R.id.action_articlesFragment_to_articleFragment, bundle)
        }
    }
}
