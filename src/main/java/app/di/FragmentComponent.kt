/*
 * Declares one injection method per fragment, and each method takes the fragment instance to be
 * injected and returns nothing. ApplicationComponent extends this interface, so any
 * ApplicationComponent instance also offers every method listed here.
 */
package app.di

import com.solvotro.breakthrough.auth.AccountCreatedFragment
import com.solvotro.breakthrough.auth.SignInFragment
import com.solvotro.breakthrough.auth.SignUpFragment
import com.solvotro.breakthrough.bonuscontent.BonusContentFragment
import com.solvotro.breakthrough.common.MarkdownFragment
import com.solvotro.breakthrough.courses.CourseInfoFragment
import com.solvotro.breakthrough.courses.CoursesFragment
import com.solvotro.breakthrough.onboarding.SplashFragment
import com.solvotro.breakthrough.profile.AppInfoFragment
import com.solvotro.breakthrough.profile.ClearDownloadProgressFragment
import com.solvotro.breakthrough.profile.ResetCourseInfoFragment
import com.solvotro.breakthrough.video.VideoPlayerFragment

/**
 * Each method is named inject plus the fragment class it accepts. A fragment that is not listed
 * here, such as TrackPlayerFragment, is injected through its own interface instead.
 */
interface FragmentComponent {
    fun injectCourseInfoFragment(fragment: CourseInfoFragment)
    fun injectCoursesFragment(fragment: CoursesFragment)
    fun injectSignUpFragment(fragment: SignUpFragment)
    fun injectSignInFragment(fragment: SignInFragment)
    fun injectMarkdownFragment(fragment: MarkdownFragment)
    fun injectClearDownloadProgressFragment(fragment: ClearDownloadProgressFragment)
    fun injectResetCourseInfoFragment(fragment: ResetCourseInfoFragment)
    fun injectAppInfoFragment(fragment: AppInfoFragment)
    fun injectBonusContentFragment(fragment: BonusContentFragment)
    fun injectVideoPlayerFragment(fragment: VideoPlayerFragment)
    fun injectSplashFragment(fragment: SplashFragment)
    fun injectAccountCreatedFragment(fragment: AccountCreatedFragment)
}
