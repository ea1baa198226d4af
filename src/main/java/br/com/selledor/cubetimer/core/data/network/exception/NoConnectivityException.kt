/*
 * An IOException whose message says there is no network connection.
 */
package br.com.selledor.cubetimer.core.data.network.exception

import java.io.IOException

class NoConnectivityException : IOException("No network connection")
