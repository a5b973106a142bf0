/*
 * Adds no members of its own to Reloadable.
 */
package app.profile.actions

import app.course.adapter.Reloadable

interface PreferencesConfig : Reloadable
