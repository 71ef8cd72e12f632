/*
 * Shows a fixed list of articles, one title per row, where each row is the inflated article_row
 * layout cast straight to a TextView; a tap reports the row's adapter position to the callback.
 */
package app.core.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlaza.xnxvideoshd.R
import com.dorlaza.xnxvideoshd.models.Article

/**
 * One row per article, showing its title; a click passes the row's position to onClick.
 */
class ArticleAdapter(
    private val articles: List<Article>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<ArticleAdapter.ViewHolder>() {

    class ViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.article_row, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.titleView.text = articles[position].title
        /**
         * The position is read at tap time, so it can be NO_POSITION (-1) for a row that is being
         * removed.
         */
        holder.titleView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = articles.size
}
