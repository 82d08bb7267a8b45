// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk): called members only.
package com.vk.api.sdk;

import okhttp3.OkHttpClient;

/** Gives the OkHttp client that API requests go through, and lets callers rebuild it. */
public abstract class VKOkHttpProvider {

    /** Changes a builder of the current client. */
    public interface BuilderUpdateFunction {
        OkHttpClient.Builder update(OkHttpClient.Builder builder);
    }

    public abstract OkHttpClient getClient();

    public abstract void updateClient(BuilderUpdateFunction f);

    /** A plain OkHttp client. */
    public static class DefaultProvider extends VKOkHttpProvider {
        private OkHttpClient client = new OkHttpClient();

        @Override
        public OkHttpClient getClient() {
            return client;
        }

        @Override
        public void updateClient(BuilderUpdateFunction f) {
            client = f.update(client.newBuilder()).build();
        }
    }
}
