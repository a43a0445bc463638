/*
 * Plays a live stream from the intent's "url" extra in a SurfaceView and runs the room's chat over
 * a WebSocket. onCreate binds the views and reads the room id. It then calls init to build the
 * chat list and the player, and after that calls startTimer. The first timer ticks once a second:
 * it creates a client when none exists, reconnects a closed one, or otherwise sends a ping. Socket
 * callbacks only append to mDataBeanList or overwrite mOnNum; the second timer pushes both to the
 * screen each second. sendMsg posts chat frames over the same client, and onDestroy stops both
 * timers and the player.
 */
package com.elrovik.education.ui.activity.home.user.livevido;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.google.gson.Gson;
import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.ui.adapter.RecyclerViewAdapter;
import com.elrovik.education.ui.service.JWebSocketClient;
import com.elrovik.education.ui.service.ReceiveBean;
import com.elrovik.education.ui.service.SendBean;
import com.elrovik.education.ui.view.LiveIngPlayAddEditDialog;
import com.elrovik.education.utils.ToastUtils;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.handshake.ServerHandshake;

/**
 * 直播间
 */

public class LiveIngPlayActivity extends BaseActivity {
    @BindView(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerViewList;
    @BindView(R.id.header_txt)
    TextView mHeaderTxt;
    /**
     * Room id from the "id" extra; sent as live_id in the socket URL and in every ping and chat
     * frame.
     */
    private String mId;

    private RecyclerViewAdapter mAdapter;

    /**
     * Watchdog timer and task; stopTimer cancels and nulls them so startTimer can build fresh
     * ones, because a cancelled Timer cannot be scheduled again.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Second timer and task, used only to refresh the chat list and online count on the UI thread.
     */
    private Timer mTimer2 = null;
    private TimerTask mTimerTask2 = null;
    /**
     * Same list instance the adapter renders; socket messages of type "come_in" or "chat" are
     * appended here and nothing in this class removes them.
     */
    private List<ReceiveBean> mDataBeanList = new ArrayList<>();
    /**
     * Null until the first initSocketClient thread assigns it; after that the same client is
     * reused for reconnects.
     */
    private JWebSocketClient client;
    /**
     * Latest online count taken from socket messages; shown as the header text on each refresh
     * tick.
     */
    private int mOnNum = 0;
    private AliPlayer mAliPlayer;
    private boolean isKeyboardVisible = false;

    /**
     * 日志输出前隐藏 token
     */
    private String maskToken(String text) {
        // Returns the text unchanged when there is nothing to mask; otherwise every occurrence of
        // the token becomes ***, e.g. "token=abc&uid=7" with token "abc" logs as
        // "token=***&uid=7".
        if (text == null || mToken == null || mToken.isEmpty()) {
            return text;
        }
        return text.replace(mToken, "***");
    }

    private void startTimer() {
        // Cancelling first means a repeated call never leaves the old timers running, and it makes
        // both null checks below pass.
        stopTimer();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the connection check is posted
                    // to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (client != null) {
                                if (client.isClosed()) {
                                    //重连
                                    // The reconnect attempt waits on its own thread so the tick
                                    // returns at once; an interrupt is only printed.
                                    new Thread() {
                                        public void run() {
                                            try {
                                                client.reconnectBlocking();
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();
                                    Log.e("service", "websocket重连");
                                } else {
                                    //发送心跳包
                                    Log.e("service", "websocket连接正常");
                                    // Ping is built and sent on a fresh thread so the network send
                                    // stays off the UI thread.
                                    new Thread() {
                                        public void run() {
                                            try {
                                                SendBean sendBean = new SendBean();
                                                sendBean.setType("ping");
                                                sendBean.setUid(mUserId);
                                                sendBean.setLive_id(mId);
                                                sendBean.setToken(mToken);
                                                String jsonStr = new Gson().toJson(sendBean);
                                                Log.e("yw", "心跳包：" + maskToken(jsonStr));
                                                // Skips the send if the socket stopped being open
                                                // after the isClosed check above.
                                                if (client.isOpen()) {
                                                    client.send(jsonStr.getBytes());
                                                }
                                            } catch (Exception e) {
                                                Log.e("yw", "心跳包发送异常：" + e.toString());
                                            }
                                        }
                                    }.start();
                                }
                            } else {
                                //尚未建立连接，进行连接
                                initSocketClient();
                            }
                        }
                    });
                }
            };
        }

        if (mTimer != null && mTimerTask != null) {
            // First run immediately, then every 1000 ms until stopTimer cancels it.
            mTimer.schedule(mTimerTask, 0, 1000);
        }

        if (mTimer2 == null) {
            mTimer2 = new Timer();
        }
        if (mTimerTask2 == null) {
            mTimerTask2 = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Socket callbacks append rows on the UI thread; this once-a-second
                            // refresh also redraws the list.
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            mHeaderTxt.setText("在线：" + mOnNum);
                        }
                    });
                }
            };
        }
        if (mTimer2 != null && mTimerTask2 != null) {
            mTimer2.schedule(mTimerTask2, 0, 1000);
        }
    }

    /**
     * Null checks make calls after the first a no-op; onDestroy relies on this to stop reconnects
     * and refreshes.
     */
    private void stopTimer() {
        Log.e("yw", "定时器关闭");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer2 != null) {
            mTimer2.cancel();
            mTimer2 = null;
        }

        if (mTimerTask2 != null) {
            mTimerTask2.cancel();
            mTimerTask2 = null;
        }
    }

    /**
     * 建立连接
     */
    public void initSocketClient() {
        // connectBlocking waits for the handshake, so connecting runs on its own thread and client
        // is assigned there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Token, user id and room id travel as query parameters, concatenated as they
                    // are.
                    String uriStr = ApiService.chatHost("wss://api.live-service.example") + "/ws?source=app&token=" + mToken + "&uid=" + mUserId + "&live_id=" + mId;
                    Log.e("yw", "地址：" + maskToken(uriStr));
                    URI uri = URI.create(uriStr);
                    client = new JWebSocketClient(uri) {
                        @Override
                        public void onMessage(ByteBuffer bytes) {
                            super.onMessage(bytes);
                            // Decodes the whole backing array of the buffer with the platform
                            // charset; the text is only logged.
                            String s = new String(bytes.array());
                            Log.e("yw", "接收:" + s);
                        }

                        @Override
                        public void onMessage(String message) {
                            Log.e("yw", "onMessage（String）：" + message);
                            try {
                                // Dispatches on type: "open" is ignored, "come_in" and "chat" are
                                // appended as rows, and any other or missing type only updates the
                                // count, e.g. {"type":"num","on_num":5} sets mOnNum to 5.
                                // Malformed JSON throws inside the try and is only logged.
                                final ReceiveBean receiveBean = new Gson().fromJson(message, ReceiveBean.class);
                                if (receiveBean.getType() != null) {
                                    switch (receiveBean.getType()) {
                                        case "open":
                                            break;
                                        case "come_in":
                                        case "chat":
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mDataBeanList.add(receiveBean);
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            });
                                            break;
                                        default:
                                            mOnNum = receiveBean.getOn_num();
                                            break;
                                    }
                                } else {
                                    mOnNum = receiveBean.getOn_num();
                                }
                            } catch (Exception e1) {
                                Log.e("yw", "推送解析异常：" + e1.toString());
                            }
                        }

                        @Override
                        public void connect() {
                            super.connect();
                            Log.e("yw", "连接connect");
                        }

                        @Override
                        public void onOpen(ServerHandshake handShakeData) {
                            super.onOpen(handShakeData);
                            Log.e("yw", "打开");
                        }

                        @Override
                        public void onError(Exception ex) {
                            super.onError(ex);
                            Log.e("yw", "onError：" + ex.toString());
                        }
                    };
                    // Blocks this background thread until the connection opens or fails; failures
                    // land in the catch below.
                    client.connectBlocking();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("yw", "长连接异常：" + e.toString());
                }
            }
        }).start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_ing_play);
        ButterKnife.bind(this);

        // "name" fills the header; the other header values come from BaseActivity.onHeader.
        String name = getIntent().getStringExtra("name");
        onHeader(this, new String[]{name, "videoPlay"}, new int[]{3});
        mId = getIntent().getStringExtra("id");
        mHeaderTxt.setVisibility(View.VISIBLE);

        // init runs before startTimer so the adapter and player exist before the first tick.
        init();
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the heartbeat, reconnects and UI refreshes for this screen.
        stopTimer();
        if (client != null) {
            client.close();
        }
        if (mAliPlayer != null) {
            mAliPlayer.stop();
            mAliPlayer.release();
        }
    }

    public void init() {
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        // Adapter wraps mDataBeanList itself rather than a copy, so rows appended by the socket
        // show up after notifyDataSetChanged.
        mAdapter = new RecyclerViewAdapter<ReceiveBean>(mDataBeanList, R.layout.item_live_ing_play) {
            @Override
            protected void setDate(RecyclerViewHolder holder, ReceiveBean bean, int position) {
                // Each row shows the sender's nickname followed by a full-width colon, then the
                // message text.
                holder.setText(R.id.tv_name, bean.getUser_info().getNickname() + "：");
                holder.setText(R.id.tv_msg, bean.getMsg());
                setAnimation(holder.getView(R.id.ll_content), position);
            }
        };
        mRecyclerViewList.setAdapter(mAdapter);
        mRecyclerViewList.setVerticalFadingEdgeEnabled(true);
        mRecyclerViewList.setFadingEdgeLength(50);

        //视频播放
        mAliPlayer = AliPlayerFactory.createAliPlayer(this);
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                ErrorCode errorCode = errorInfo.getCode();
                String errorMsg = errorInfo.getMsg();
                String errorExtra = errorInfo.getExtra();
                Log.e("yw", "错误信息：" + errorCode + "，" + errorMsg + "，" + errorExtra);
                // Any player error is treated as the live stream ending: playback stops, a toast
                // is shown and onFinish runs.
                mAliPlayer.stop();
                ToastUtils.show("直播已结束");
                onFinish();
            }
        });
        mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Playback starts as soon as the source is prepared.
                mAliPlayer.start();
            }
        });
        mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                mAliPlayer.stop();
            }
        });
        mAliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                infoBean.getCode();
                infoBean.getExtraMsg();
                infoBean.getExtraValue();
            }
        });
        mAliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
            }

            @Override
            public void onLoadingEnd() {
            }
        });
        UrlSource urlSource = new UrlSource();
        // Stream address comes from the "url" extra of the launching intent.
        urlSource.setUri(getIntent().getStringExtra("url"));
        mAliPlayer.setDataSource(urlSource);
        // Ties player output to the SurfaceView's life cycle: it attaches when the surface is
        // created, relayouts on size change, and detaches when the surface is destroyed.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                mAliPlayer.setSurface(surfaceHolder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
                mAliPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                mAliPlayer.setSurface(null);
            }
        });
        // With auto play on and the prepared listener also calling start, playback begins once
        // preparation completes.
        mAliPlayer.setAutoPlay(true);
        mAliPlayer.prepare();
        mAliPlayer.start();
    }

    /**
     * Builds the same frame as the heartbeat but with type "chat" and the message text, and sends
     * it as bytes only while the socket is open. Any exception, e.g. when client is still null, is
     * only logged.
     */
    public void sendMsg(String msgStr) {
        try {
            SendBean sendBean = new SendBean();
            sendBean.setType("chat");
            sendBean.setUid(mUserId);
            sendBean.setLive_id(mId);
            sendBean.setToken(mToken);
            sendBean.setMsg(msgStr);
            String jsonStr = new Gson().toJson(sendBean);
            Log.e("yw", "发送数据：" + maskToken(jsonStr));
            if (client.isOpen()) {
                client.send(jsonStr.getBytes());
            }
        } catch (Exception e) {
            Log.e("yw", "数据发送异常：" + e.toString());
        }
    }

    @OnClick(R.id.ll_edit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_edit:
                // Opens the chat input dialog with the editDialog style.
                LiveIngPlayAddEditDialog liveIngPlayAddEditDialog = new LiveIngPlayAddEditDialog(this, R.style.editDialog);
                liveIngPlayAddEditDialog.show();
                break;
        }
    }
}
