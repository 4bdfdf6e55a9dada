// Stand-in for the game platform's HTTP server (not rebuilt): on a free loopback port it answers each
// path that KyzhHttpUrl names with that path's entry in stubs/server/responses.json, read anew on
// each request, and prints each request it gets.
package platformserver

import com.google.gson.JsonParser
import okhttp3.mockwebserver.*
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder

fun startPlatformServer() = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val path = request.requestUrl!!.encodedPath.drop(1)
            println("server: /$path ${URLDecoder.decode(request.body.readUtf8(), "UTF-8")}")
            val answer = JsonParser.parseString(File("stubs/server/responses.json").readText()).asJsonObject.get(path)
            return if (answer == null) MockResponse().setResponseCode(404) else MockResponse().setBody(answer.toString())
        }
    }
    start(InetAddress.getLoopbackAddress(), 0)
}
