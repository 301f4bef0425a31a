/*
 * Supplies the request server settings: form-encoded bodies, a fixed base host and an empty path
 * appended to it.
 */
package app.util;

import com.base.https.config.IRequestServer;
import com.base.https.model.BodyType;

public class ServerConfig implements IRequestServer {
    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getHost() {
        return "http://server.example/";
    }

    @Override
    public String getPath() {
        return "";
    }
}
