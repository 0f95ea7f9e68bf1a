/*
 * Names a mutable list type holding Addon entries, usable wherever ArrayList is.
 */
package com.brivodex.roarder.data

class Addons : ArrayList<Addon>()
