/*
 * Drives the screens through MainActivity's navigation, filling TextInputLayouts, clicking, and
 * asserting the field error texts and the current destination. Every click and navigation is
 * followed by one idle of the main looper, so navigation and listener work finish before the
 * checks.
 */
package com.dorlaza.xnxvideoshd

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.ui.login.DialogAction
import app.ui.login.Holder
import com.dorlaza.xnxvideoshd.activities.MainActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private fun MainActivity.field(id: Int) = findViewById<TextInputLayout>(id)
    /**
     * The assertions below expect that typing valid text clears the field's error at once, without
     * a click.
     */
    private fun MainActivity.type(id: Int, text: String) = field(id).editText!!.setText(text)
    private fun MainActivity.error(id: Int) = field(id).error?.toString()
    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        waitFor { true }
    }
    private fun MainActivity.open(id: Int) {
        navigateTo(id)
        waitFor { true }
    }

    @Test
    fun ageChecksEachFieldAndGoesOnWhenAllAreValid() {
        val a = launch()
        // Month stays empty, so all three fields fail. Day 32 and year 1899 are rejected, while
        // 31, 12 and 2019 pass.
        a.type(R.id.dayTxtLayout, "32")
        a.type(R.id.yearTxtLayout, "1899")
        a.click(R.id.nextBtn)
        assertEquals("Please Insert Valid Day!", a.error(R.id.dayTxtLayout))
        assertEquals("Please Insert Valid Month!", a.error(R.id.monthTxtLayout))
        assertEquals("Please Insert Valid Year!", a.error(R.id.yearTxtLayout))
        assertEquals(R.id.ageFragment, a.destination)

        a.type(R.id.dayTxtLayout, "31")
        assertNull(a.error(R.id.dayTxtLayout))
        a.type(R.id.monthTxtLayout, "13")
        // Focus loss is simulated by calling the listener directly. Validation on leaving the
        // field must show the month error.
        a.field(R.id.monthTxtLayout).editText!!.onFocusChangeListener.onFocusChange(a.field(R.id.monthTxtLayout).editText, false)
        assertEquals("Please Insert Valid Month!", a.error(R.id.monthTxtLayout))

        a.type(R.id.monthTxtLayout, "12")
        a.type(R.id.yearTxtLayout, "2019")
        a.click(R.id.nextBtn)
        assertEquals(R.id.genderFragment, a.destination)
    }

    @Test
    fun articlesListOpensAnArticleAndBackGoesHome() {
        val a = launch()
        a.open(R.id.articlesFragment)
        val titles = a.resources.getStringArray(R.array.article_titles)
        val list = a.findViewById<RecyclerView>(R.id.recyclerViewArticles)
        // measure(0, 0) leaves both dimensions unspecified. The layout then gives the list 1000 by
        // 2000 px so it creates children. The assertion expects every title to fit, with each
        // child a TextView.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(titles.toList(), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })

        // Index 1 opens the article whose title and content are entry 1 of both string arrays.
        list.getChildAt(1).performClick()
        waitFor { true }
        assertEquals(R.id.articleFragment, a.destination)
        assertEquals(titles[1], a.findViewById<TextView>(R.id.titleTxt).text.toString())
        assertEquals(a.resources.getStringArray(R.array.article_contents)[1], a.findViewById<TextView>(R.id.contentTxt).text.toString())

        // The first back returns to the list and the second goes home, where the articles list is
        // expected to be empty.
        a.click(R.id.backBtn)
        assertEquals(R.id.articlesFragment, a.destination)
        a.click(R.id.backBtn)
        assertEquals(R.id.homeFragment, a.destination)
        assertTrue(a.articles.isEmpty())
    }

    @Test
    fun articlePastTheEndGoesBackToTheList() {
        val a = launch()
        // The test expects index 3 to lie past the end of the articles and navigation to fall back
        // to the list.
        a.navigateTo(R.id.articleFragment, bundleOf("articleIndex" to 3))
        waitFor { true }
        assertEquals(R.id.articlesFragment, a.destination)
    }

    @Test
    fun moreDetailsNeedsAValidEmailTypedTwice() {
        val a = launch()
        a.open(R.id.moreDetailsFragment)
        a.type(R.id.emailAddrLayout, "me@mail")
        a.click(R.id.nextBtn)
        assertEquals("Please insert a valid email!", a.error(R.id.emailAddrLayout))

        a.type(R.id.emailAddrLayout, "me@mail.com")
        assertNull(a.error(R.id.emailAddrLayout))
        a.type(R.id.emailAddrConfirmLayout, "Me@mail.com")
        a.click(R.id.nextBtn)
        assertEquals("Email doesn't match!", a.error(R.id.emailAddrLayout))
        assertEquals("Email doesn't match!", a.error(R.id.emailAddrConfirmLayout))

        a.type(R.id.emailAddrConfirmLayout, "me@mail.com")
        assertNull(a.error(R.id.emailAddrConfirmLayout))
        a.click(R.id.nextBtn)
        assertEquals(R.id.downloadFragment, a.destination)
    }

    @Test
    fun signUpChecksLengthsAndMatchThenGoesHome() {
        val a = launch()
        a.open(R.id.signup)
        // Three characters fail the length check and four pass. A password that differs from its
        // confirmation marks both password fields.
        a.type(R.id.userTxtLayout, "abc")
        a.type(R.id.passTxtLayout, "abc")
        a.type(R.id.passConfirmTxtLayout, "abc")
        a.click(R.id.signupBtn)
        assertEquals("Please insert a valid username!", a.error(R.id.userTxtLayout))
        assertEquals("Please insert a valid password!", a.error(R.id.passTxtLayout))

        a.type(R.id.userTxtLayout, "abcd")
        a.type(R.id.passTxtLayout, "abcd")
        a.click(R.id.signupBtn)
        assertNull(a.error(R.id.userTxtLayout))
        assertEquals("Password doesn't match!", a.error(R.id.passTxtLayout))
        assertEquals("Password doesn't match!", a.error(R.id.passConfirmTxtLayout))

        a.type(R.id.passConfirmTxtLayout, "abcd")
        a.click(R.id.signupBtn)
        assertEquals(R.id.homeFragment, a.destination)
    }

    @Test
    fun signUpLoginButtonOpensLogin() {
        val a = launch()
        a.open(R.id.signup)
        a.click(R.id.loginBtn)
        assertEquals(R.id.loginFragment, a.destination)
    }

    @Test
    fun loginChecksLengthsThenSaysInvalidInADialogThatDismisses() {
        val a = launch()
        a.open(R.id.loginFragment)
        a.type(R.id.userTxtLayout, "abc")
        a.type(R.id.passTxtLayout, "abcd")
        a.click(R.id.loginBtn)
        assertEquals("Please insert a valid username!", a.error(R.id.userTxtLayout))
        assertNull(a.error(R.id.passTxtLayout))
        // A failed field check must show no dialog at all.
        assertNull(ShadowDialog.getLatestDialog())

        a.type(R.id.userTxtLayout, "abcd")
        assertNull(a.error(R.id.userTxtLayout))
        a.click(R.id.loginBtn)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val texts = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(texts, "Invalid Login!", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, texts.size)
        // The list is reused: clear it, then texts[0] is the OK button, whose click dismisses the
        // dialog.
        dialog.window!!.decorView.findViewsWithText(texts.apply { clear() }, "OK", View.FIND_VIEWS_WITH_TEXT)
        texts[0].performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun dialogActionOpensTheRateAppDialog() {
        val a = launch()
        // DialogAction is invoked directly with a Holder of the activity. It is expected to
        // navigate to the rate-app dialog destination.
        DialogAction(Holder(a))()
        waitFor { true }
        assertEquals(R.id.dialog_rate_app, a.destination)
    }

    @Test
    fun loaderHidesWhenTheScreensNativeAdChainReports() {
        val a = launch()
        val loader = a.findViewById<View>(R.id.loaderView)
        assertEquals(View.INVISIBLE, loader.visibility)

        // Without served settings the loader never shows. Here ads are on, Facebook is off, and
        // the Appodeal key is 48 lower-case hex digits ("ab" repeated 24 times), which the
        // Appodeal stub accepts so native ads fill. Idling one second lets the posted ad callback
        // run and the screen hide the loader.
        val b = launch(settings = """{"is_ads": "true", "fb_active": "false", "appodeal_id": "${"ab".repeat(24)}"}""")
        b.open(R.id.moreDetailsFragment)
        val shown = b.findViewById<View>(R.id.loaderView)
        assertEquals(View.VISIBLE, shown.visibility)
        idleFor(1000)
        assertEquals(View.INVISIBLE, shown.visibility)
    }
}
