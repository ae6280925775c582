/*
 * Singleton that opens an Ice chat session from a background AsyncTask. It asks a registry proxy
 * for a chat server, builds a Glacier2 router endpoint from the returned host name, IP and port,
 * and connects through SessionFactoryHelper with the logged-in user's id and token. Once the
 * session is up, a callback servant is registered with it and handed to the chat session, and each
 * received IMMessage is posted to the default EventBus. The task returns a status code (0 started,
 * 1 no registry, 2 exception, 4 incomplete server data, 5 no login info, other values from
 * getServer) that is only logged. A disconnect clears the session fields and calls connect again
 * while the network is up.
 */
package cn.melnoro.ice.service;

import Glacier2.SessionCallback;
import Glacier2.SessionFactoryHelper;
import Glacier2.SessionHelper;
import Glacier2.SessionNotExistException;

import Ice.Communicator;
import Ice.Current;
import Ice.Identity;
import Ice.InitializationData;
import Ice.LocalException;
import Ice.ObjectPrx;
import Ice.Util;

import android.os.AsyncTask;

import cn.melnoro.ice.callback.LeYaoChatCallback;
import cn.melnoro.ice.chat.Callback_ChatSession_setCallback;
import cn.melnoro.ice.chat.ChatCallbackPrx;
import cn.melnoro.ice.chat.ChatCallbackPrxHelper;
import cn.melnoro.ice.chat.ChatSessionPrx;
import cn.melnoro.ice.chat.ChatSessionPrxHelper;
import cn.melnoro.ice.chat.IMMessage;
import cn.melnoro.ice.chat.IMRegistryPrx;
import cn.melnoro.ice.chat.IMRegistryPrxHelper;
import cn.melnoro.ice.chat.IMServer;
import cn.melnoro.ice.chat.IMServerHolder;
import cn.melnoro.ice.chat.IMUser;
import cn.melnoro.ice.chat._ChatCallbackDisp;

import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.AsyncTaskUtils;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.NetworkUtils;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class IceService {

    private SessionHelper sessionHelper;
    private SessionFactoryHelper sessionFactory;

    /**
     * Default handler that forwards each received message to the default EventBus; receiveMsg
     * calls it only while it is non-null.
     */
    private LeYaoChatCallback chatCallback = msg -> EventBus.getDefault().post(msg);

    /**
     * Holder idiom: IceServiceHolder is loaded, and the single instance built, on the first call.
     */
    public static IceService getInstance() {
        return IceService.IceServiceHolder.instance;
    }

    private boolean connecting;

    private IceService() {

    }

    /**
     * Each call queues a fresh AsyncTask through AsyncTaskUtils.executeOnSerialPool; the reconnect
     * in disconnected also comes back through here.
     */
    public void connect() {
        AsyncTaskUtils.executeOnSerialPool(new AsyncTask<Void, Void, Integer>() {

            InitializationData initData;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                CLog.debug("ICEService", "ICE init start");
                connecting = true;
            }

            protected Integer doInBackground(Void... params) {
                try {
                    // ICE server configuration
                    initData = new InitializationData();
                    initData.properties = Util.createProperties();
                    // The registry proxy is defined by this property and read back by
                    // propertyToProxy below.
                    initData.properties.setProperty("Register.Proxy", "register:tcp -h im.example -p 7000");

                    communicator = Util.initialize(initData);
                    // checkedCast contacts the registry to confirm its type; a null result takes
                    // the branch that returns status 1.
                    IMRegistryPrx manager = IMRegistryPrxHelper.checkedCast(communicator.propertyToProxy("Register.Proxy"));

                    int status;
                    if (manager != null) {
                        IMServer server = new IMServer();
                        String parameter = "1234567890";
                        // Only a 0 result goes on; any other value is returned unchanged and
                        // logged as a getServer failure.
                        status = manager.getServer(parameter, new IMServerHolder(server));
                        if (status == 0) {
                            CLog.debug("ICEService", "HostName---" + server.getHostName());
                            CLog.debug("ICEService", "HostIP---" + server.getHostIP());
                            CLog.debug("ICEService", "Port---" + server.getPort());
                            // Status 4 when both host name and IP are blank or the port is 0,
                            // since no endpoint could be built from them.
                            if ((CheckUtils.isBlank(server.getHostName()) && CheckUtils.isBlank(server.getHostIP())) || server.getPort() == 0) {
                                status = 4;
                            } else {

                                // Build the Glacier2 router endpoint from the server returned by the registry
                                StringBuilder sb = new StringBuilder();
                                sb.append("DemoGlacier2/router:tcp -p ");
                                // Always true here, because a zero port was turned into status 4
                                // above.
                                if (server.getPort() != 0) {
                                    sb.append(server.getPort());
                                }
                                sb.append(" -h ");

                                if (!CheckUtils.isBlank(server.getHostName())) {
                                    sb.append(server.getHostName());
                                    // routerHost ends as the IP when one is present, otherwise the
                                    // host name; it goes to setRouterHost and into the connect log
                                    // line.
                                    routerHost = server.getHostName();
                                }

                                if (!CheckUtils.isBlank(server.getHostIP())) {
                                    // With a host name too, the IP is a second endpoint.
                                    if (!CheckUtils.isBlank(server.getHostName()))
                                        sb.append(":tcp -p ").append(server.getPort()).append(" -h ");
                                    sb.append(server.getHostIP());
                                    routerHost = server.getHostIP();
                                }

                                // The router property is set before the SessionFactoryHelper is
                                // built from this same initData.
                                if (initData.properties != null)
                                    initData.properties.setProperty("Ice.Default.Router", sb.toString());

                                sessionFactory = new SessionFactoryHelper(initData, new SessionCallback() {
                                    @Override
                                    public void createdCommunicator(SessionHelper helper) {
                                    }

                                    @Override
                                    public void connected(SessionHelper helper) throws SessionNotExistException {
                                        // Callbacks for any helper other than the current
                                        // sessionHelper are ignored, so an old session cannot
                                        // overwrite chatSession.
                                        if (helper == sessionHelper) {
                                            Ice.Object callbackReceiverImpl = new _ChatCallbackDisp() {
                                                @Override
                                                public void init(IMUser[] members, int ID, Current current) {
                                                }

                                                @Override
                                                public void receiveMsg(IMMessage msg, Current current) {
                                                    if (chatCallback != null) {
                                                        chatCallback.onMessage(msg);
                                                    }
                                                }

                                                @Override
                                                public void receiveCmd(int ID, int cmd, String data, Current current) {
                                                }
                                            };
                                            // Registers the servant with the session under a
                                            // generated UUID identity; uncheckedCast and the later
                                            // session cast skip any remote type check.
                                            Ice.ObjectPrx base = sessionHelper.addWithUUID(callbackReceiverImpl);
                                            ChatCallbackPrx twoWay = ChatCallbackPrxHelper.uncheckedCast(base);
                                            ObjectPrx sprx = sessionHelper.session();
                                            chatSession = ChatSessionPrxHelper.uncheckedCast(sprx);
                                            // setCallback is sent asynchronously; on failure the
                                            // current session is destroyed.
                                            chatSession.begin_setCallback(twoWay, new Callback_ChatSession_setCallback() {
                                                @Override
                                                public void response(int result) {
                                                    CLog.debug("ICEService", "Connected with " + routerHost);
                                                }

                                                @Override
                                                public void exception(LocalException ex) {
                                                    CLog.debug("ICEService", "exception " + ex.toString());
                                                    if (sessionHelper != null)
                                                        sessionHelper.destroy();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void disconnected(SessionHelper helper) {
                                        // Clears the session state, then reconnects only if the
                                        // device reports a network connection; otherwise nothing
                                        // reconnects until connect is called again.
                                        if (helper == sessionHelper) {
                                            sessionHelper = null;
                                            chatSession = null;
                                            if (NetworkUtils.isNetworkConnected(LeYaoGoApplication.getAppContext())) {
                                                connect();
                                            }
                                            CLog.debug("ICEService", "disconnected");
                                        }
                                    }

                                    @Override
                                    public void connectFailed(SessionHelper helper, Throwable ex) {
                                        if (helper == sessionHelper) {
                                            CLog.debug("ICEService", ex.getClass().getName());
                                        }
                                    }
                                });
                                // The identity DemoGlacier2/router matches the object name at the
                                // front of the endpoint string built above.
                                sessionFactory.setRouterIdentity(new Identity("router", "DemoGlacier2"));

                                sessionFactory.setRouterHost(routerHost);
                                String userId;
                                String tokenId;

                                // Status 5 without login info. Otherwise sessionFactory.connect
                                // starts the session, and its outcome arrives later through the
                                // SessionCallback, so status 0 means the attempt was started, not
                                // that the session is up.
                                if (Utils.getUserLoginInfo() == null) {
                                    CLog.debug("ICEService", "user info can not be null");
                                    //return user info null
                                    status = 5;
                                } else {
                                    userId = Utils.getUserLoginInfo().getUserId() + "";
                                    tokenId = Utils.getUserLoginInfo().getTokenId();
                                    sessionHelper = sessionFactory.connect(userId, tokenId);
                                }
                            }

                        }
                    } else {
                        status = 1;
                    }
                    return status;
                } catch (Exception e) {
                    CLog.error("ICEService", e.toString());
                    // Any exception in the lookup or setup, including one from the registry call,
                    // yields status 2.
                    return 2;
                } finally {
                    // The local communicator served only the registry lookup and is destroyed on
                    // every path; the session gets its own communicator from SessionFactoryHelper.
                    if (communicator != null) {
                        communicator.destroy();
                        communicator = null;
                    }
                }
            }

            @Override
            protected void onPostExecute(Integer status) {
                handleResult(status);
            }

            // Logs a message for the status code; connecting is cleared whatever the outcome.
            protected void handleResult(Integer status) {
                super.onPostExecute(status);
                connecting = false;
                if (status == 0)
                    CLog.debug("ICEService", status + "---ICE init success");
                else if (status == 1)
                    CLog.debug("ICEService", status + "---failed--IMServer return null");
                else if (status == 2)
                    CLog.debug("ICEService", status + "---failed--occur Exception");
                else if (status == 4)
                    CLog.debug("ICEService", status + "---failed--register ICE return parameters HostName or HostIp or Port null");
                else if (status == 5)
                    CLog.debug("ICEService", status + "---failed--user login info return null");
                else
                    CLog.debug("ICEService", status + "---failed--IMRegistryPrx.getServer");
            }

        });
    }

    /**
     * Set when the session connects and cleared on disconnect; the callback proxy is registered on
     * it.
     */
    private ChatSessionPrx chatSession;
    /**
     * Holds the registry communicator only while doInBackground runs; its finally block destroys
     * it and sets the field to null.
     */
    private Communicator communicator;

    private String routerHost;

    private static class IceServiceHolder {
        public static IceService instance = new IceService();
    }

}
