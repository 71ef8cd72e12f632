/*
 * Holds an article's title and body, with equality over both.
 */
package com.dorlaza.xnxvideoshd.models

data class Article(val title: String, val content: String)
