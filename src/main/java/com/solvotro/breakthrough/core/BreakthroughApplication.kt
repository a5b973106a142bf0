/*
 * Concrete application class, keeping all of BaseApplication's startup behaviour unchanged.
 */
package com.solvotro.breakthrough.core

class BreakthroughApplication : BaseApplication()
