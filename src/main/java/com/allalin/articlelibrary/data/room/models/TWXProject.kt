package com.allalin.articlelibrary.data.room.models

/**
 * The project that a purchase is made in.
 */
class TWXProject(val id: String?)
