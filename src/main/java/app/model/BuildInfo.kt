package app.model

class BuildInfo {
    /**
     * Returns the base Url of the API.
     *
     * @return the API base Url
     */
     val apiUrl: String?

    /**
     * Returns the Segment key.
     *
     * @return the segment key string
     */
     val segmentKey: String

     /**
      * Gives a null apiUrl and an empty segment key.
      */
     constructor() : this(null, "")

     constructor(apiUrl: String?, segmentKey: String) {
        this.apiUrl = apiUrl
        this.segmentKey = segmentKey
    }

    /**
     * Two instances are equal when both apiUrl and segmentKey match.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BuildInfo) return false
        if (apiUrl != o.apiUrl) return false
        return segmentKey == o.segmentKey
    }

    override fun hashCode(): Int {
        var result = apiUrl?.hashCode() ?: 0
        result = 31 * result + segmentKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "BuildInfo(apiUrl=$apiUrl, segmentKey=$segmentKey)"
    }
}
