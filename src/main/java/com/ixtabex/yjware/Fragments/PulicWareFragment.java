/*
 * A form for publishing a new cargo listing or editing an existing one. onActivityCreated chooses
 * the mode from the fragment arguments: it either loads a listing through getDetail, whose result
 * updateUI copies into the views, or starts with an empty form. Radio-style image pairs flip
 * boolean flags. Wheel dialogs fill the goods type and the start and end areas, and watchers keep
 * the total price in step with weight and unit price. attemptPublic must run before addWare,
 * because it validates the form and leaves the JSON body in parames. Each network call runs on its
 * own thread, writes the shared result field and posts a message code that mHandler handles on its
 * Looper thread.
 */
package com.ixtabex.yjware.Fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Base.BaseFragment;
import com.ixtabex.yjware.Beans.GoodTypeBo;
import com.ixtabex.yjware.Beans.ResultBean;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.WareInfoBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.CompressImageUtils;
import com.ixtabex.yjware.Utils.DoubleUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.activitys.AuthChooseActivity;
import com.ixtabex.yjware.activitys.MyWareListOfenActivity;
import com.ixtabex.yjware.widgets.BottomStyleDialog;
import com.ixtabex.yjware.widgets.wheel.OnWheelChangedListener;
import com.ixtabex.yjware.widgets.wheel.WheelView;
import com.ixtabex.yjware.widgets.wheel.adapters.ArrayWheelAdapter;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Progress dialogs, immersive layout, asset JSON reading and the province and city data are
 * inherited from BaseFragment. toAuth and getStatusBarHeight override methods declared there.
 */
public class PulicWareFragment extends BaseFragment {
    /**
     * Argument keys used by newInstance and read back in onCreate. The two values set the
     * fragment's mode.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request codes that onActivityResult compares against. They must stay distinct from each
     * other and from TOAUTH (5), or results from the image picker, the frequent-listing list and
     * authentication would be confused.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_OFFPUB = 2;
    /**
     * Stays null until onActivityCreated. Every toast, dialog and Glide call in this class depends
     * on it being set first.
     */
    private Context mContext;
    /**
     * ButterKnife fills these views in onCreateView and releases them in onDestroyView, so they
     * can be used only between those two calls. Many of the numbered label views exist just so
     * that selection toggles can recolour them.
     */
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.tv_label3)
    TextView tvLabel3;
    @BindView(R.id.tv_label4)
    TextView tvLabel4;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_label5)
    TextView tvLabel5;
    @BindView(R.id.tv_label6)
    TextView tvLabel6;
    @BindView(R.id.tv_label7)
    TextView tvLabel7;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_label8)
    TextView tvLabel8;
    @BindView(R.id.tv_label9)
    TextView tvLabel9;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_label10)
    TextView tvLabel10;
    @BindView(R.id.tv_label11)
    TextView tvLabel11;
    @BindView(R.id.tv_label12)
    TextView tvLabel12;
    @BindView(R.id.tv_label13)
    TextView tvLabel13;
    @BindView(R.id.tv_label21)
    TextView tvLabel21;
    @BindView(R.id.tv_Un)
    TextView tvUn;
    @BindView(R.id.tv_label23)
    TextView tvLabel23;
    @BindView(R.id.tv_label31)
    TextView tvLabel31;
    @BindView(R.id.tv_label28)
    TextView tvLabel28;
    @BindView(R.id.tv_label33)
    TextView tvLabel33;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.iv_input)
    ImageView ivInput;
    @BindView(R.id.tv_dun)
    TextView tvDun;
    /**
     * This field has two watchers: OnWeightChangeListener recomputes the total, and
     * mTextWatcherWeight limits length and decimals.
     */
    @BindView(R.id.ed_weight)
    EditText edWeight;
    @BindView(R.id.ed_start_matou)
    EditText edStartMatou;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ed_end_matou)
    EditText edEndMatou;
    @BindView(R.id.iv_yes)
    ImageView ivYes;
    @BindView(R.id.ed_weight_min)
    EditText edWeightMin;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.ed_weight_max)
    EditText edWeightMax;
    @BindView(R.id.ed_prices)
    EditText edPrices;
    @BindView(R.id.iv_need)
    ImageView ivNeed;
    @BindView(R.id.iv_unneed)
    ImageView ivUnneed;
    @BindView(R.id.iv_boat)
    ImageView ivBoat;
    @BindView(R.id.iv_ware)
    ImageView ivWare;
    @BindView(R.id.iv_visible)
    ImageView ivVisible;
    @BindView(R.id.iv_invisible)
    ImageView ivInvisible;
    @BindView(R.id.iv_changfa)
    ImageView ivChangfa;
    @BindView(R.id.iv_nochangfa)
    ImageView ivNochangfa;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tip)
    ImageView tip;
    @BindView(R.id.btn_post)
    Button btnPost;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rl_titleBar;
    @BindView(R.id.ll_leftBack)
    LinearLayout llLeftBack;
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.rl_end)
    RelativeLayout rlEnd;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ed_shipperName)
    EditText edShipperName;
    @BindView(R.id.ed_shipperPhone)
    EditText edShipperPhone;
    @BindView(R.id.ed_note)
    EditText edNote;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_label99)
    TextView tvLabel99;
    @BindView(R.id.tv_label14)
    TextView tvLabel14;
    @BindView(R.id.tv_label15)
    TextView tvLabel15;
    @BindView(R.id.tv_label16)
    TextView tvLabel16;
    @BindView(R.id.tv_label17)
    TextView tvLabel17;
    @BindView(R.id.tv_label18)
    TextView tvLabel18;
    @BindView(R.id.tv_label20)
    TextView tvLabel20;
    @BindView(R.id.tv_label22)
    TextView tvLabel22;
    @BindView(R.id.tv_label24)
    TextView tvLabel24;
    @BindView(R.id.tv_label29)
    TextView tvLabel29;
    @BindView(R.id.tv_label30)
    TextView tvLabel30;
    @BindView(R.id.tv_label32)
    TextView tvLabel32;
    /**
     * Handle returned by ButterKnife.bind. onDestroyView needs it to release the view bindings.
     */
    Unbinder unbinder;
    private Gson gson;
    /**
     * Raw response text written by whichever worker thread finished last and then read by
     * mHandler. Each request overwrites it, so every handler branch reads the value that the
     * thread posting its message stored just before sending.
     */
    private String result;
    /**
     * Host activity callback. onAttach requires the host to implement it, and onDetach clears it
     * again.
     */
    private OnFragmentInteractionListener mListener;
    //传递过来的参数
    private String mParam1;
    /**
     * When this equals "1", addWare calls the update endpoint and attemptPublic adds the id to the
     * request body.
     */
    private String mParam2;

    /**
     * Six selection flags, each shown as a yellow/gray image pair. attemptPublic encodes them as
     * weightType 1/2, shipSeal 1/2, needReceipt 1/0, visibleType 1/2, oftenAdd 1/0, and otherCost,
     * which is inverted: true becomes "2".
     */
    boolean wareWeight = true;
    boolean hasCang = true;
    boolean needFapiao = true;
    boolean visible = true;
    boolean changfa = true;
    boolean boatPay = true;

    /**
     * Id of the listing being edited. It comes from mParam1 or from the frequent-listing result,
     * and it is sent both to getDetail and, in update mode, in the publish body.
     */
    private String id;
    private boolean hasData;
    /**
     * JSON body that attemptPublic produces on success and that addWare receives from the click
     * handlers.
     */
    String parames;
    /**
     * Request body for getDetail. It is kept as a field because the worker thread reads it after
     * getDetail has returned.
     */
    JsonObject jsonObject;
    /**
     * Server-side file name returned by an upload or taken from a loaded listing. attemptPublic
     * sends it as "photo" only when it is non-empty, and deleting the image resets it to "".
     */
    String filePath;
    /**
     * Base64 text of the compressed picked image. It is set just before requestNetForPOSTPics
     * reads it on the worker thread.
     */
    String filePic;
    RequestManager mGlid;
    /**
     * Each area has the form "provinceId,cityId,portId", built by the address dialog or by
     * updateUI. attemptPublic splits it and reads indexes 0, 1 and 2, so both fields must keep
     * exactly that order.
     */
    String endArea, startArea;
    /**
     * Parallel arrays from the goods type asset. The same index gives the display name and its
     * code.
     */
    public String[] goodsType;
    public String[] goodsTypeId;
    /**
     * Current goods type wheel selection. goodTypeCode, not the displayed text, is what
     * attemptPublic sends as "type".
     */
    String goodType;
    String goodTypeCode;
    /**
     * Both bottom dialogs are built on first use and reused afterwards, so their wheels keep the
     * last position between openings.
     */
    BottomStyleDialog dialog;
    BottomStyleDialog addressDialog;
    public SetTabPosListener setTabPosListener;

    /**
     * A null argument is ignored, so an already registered listener cannot be cleared through this
     * setter.
     */
    public void setTabPosListener(SetTabPosListener setTabPosListener) {
        if (setTabPosListener != null) {
            this.setTabPosListener = setTabPosListener;
        }
    }

    /**
     * Asked to switch to tab 0 after a successful publish and after returning from the
     * authentication screen.
     */
    public interface SetTabPosListener {
        void setTabPos(int pos);
    }

    public PulicWareFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument bundle so they survive fragment re-creation. onCreate
     * copies them into mParam1 and mParam2.
     */
    public static PulicWareFragment newInstance(String param1, String param2) {
        PulicWareFragment fragment = new PulicWareFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both parameters stay null, which selects the tab mode in
        // onActivityCreated.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pulic_ware, container, false);
        //使用 Bind
        unbinder = ButterKnife.bind(this, view);
        // The bound fields are usable only from this point on, which is why all view setup happens
        // in onActivityCreated.
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Context, Gson and the Glide request manager are created first, because the watchers,
        // dialogs and handlers below use them.
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        gson = new Gson();
        mGlid = Glide.with(mContext);

        // 设置标题
        tvTitle.setText("发布货源");
        // edWeight and edPrices each get a second watcher further down. These two compute the
        // total, while the later ones enforce length and decimal limits.
        edWeight.addTextChangedListener(new OnWeightChangeListener());
        edPrices.addTextChangedListener(new OnPriceChangeListener());

        //设置发布按钮
        llRightText.setVisibility(View.VISIBLE);
        tvRight.setText("发布");
        tvRight.setTextColor(getResources().getColor(R.color.yellow));
        tvRight.setBackground(getResources().getDrawable(R.drawable.rectang_round_yellowborder));
        // The title-bar text button does the same as btn_post: it validates first and submits only
        // when attemptPublic returns true.
        llRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attemptPublic()) {
                    addWare(parames);
                }
            }
        });

        // The back button stays hidden in tab mode and is shown only when a mode parameter was
        // given.
        llLeftBack.setVisibility(View.INVISIBLE);
        //文字长度提示
        edName.addTextChangedListener(mTextWatcherName);
        edWeight.addTextChangedListener(mTextWatcherWeight);
        edWeightMin.addTextChangedListener(mTextWatcherWeightMin);
        edWeightMax.addTextChangedListener(mTextWatcherDraftMax);
        edPrices.addTextChangedListener(mTextWatcherPrices);
        edNote.addTextChangedListener(mTextWatcherNote);

        // Any non-null mParam1 shows the back button. Only values other than "add" also load an
        // existing listing for editing.
        if (mParam1 != null) {
            if (!mParam1.equals("add")) {
                // 获取信息
                id = mParam1;
                hasData = true;
                getDetail();
            }
            //设置返回上一页按钮
            llLeftBack.setVisibility(View.VISIBLE);
            llLeftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host receives Uri.EMPTY. What it does with that is up to the host
                    // activity.
                    if (mListener != null) {
                        mListener.onFragmentInteraction(Uri.EMPTY);
                    }
                }
            });
        } else {
            //设置沉浸式布局
            setImmerseLayout(getActivity(), rl_titleBar);
        }
    }

    /**
     * One click entry point for all the bound views. Each toggle case acts only when the state
     * really changes, so tapping an already selected option leaves flags and colours alone. A
     * yellow_round image marks the chosen option of a pair.
     */
    @OnClick({R.id.rl_type, R.id.btn_post, R.id.tip, R.id.iv_photo, R.id.rl_start, R.id.rl_data, R.id.rl_end, R.id.iv_yes, R.id.rl_offen, R.id.iv_input, R.id.iv_follow, R.id.iv_no, R.id.iv_boat, R.id.iv_ware, R.id.iv_need, R.id.iv_unneed, R.id.iv_visible, R.id.iv_invisible, R.id.iv_changfa, R.id.iv_nochangfa, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_type:
                showTypesDialog();
                break;
            case R.id.btn_post:
                // attemptPublic both checks the form and fills parames, so addWare must not run
                // when it returns false.
                if (attemptPublic()) {
                    addWare(parames);
                }
                break;
            case R.id.tip:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("其他费用说明")
                        .setMessage("其它费用包含建闸费,延期费,滞港费等费用,该部分费用可在支付尾款时双方协商支付")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;

            case R.id.iv_photo:
                // Opens the image picker for a single photo, with the camera allowed. The chosen
                // path arrives in onActivityResult under REQUEST_IMAGE.
                MultiImageSelector.create(mContext)
                        .showCamera(true)
                        .single()
                        .start(this, REQUEST_IMAGE);
                break;
            case R.id.rl_start:
                // loadType tells the shared address dialog's confirm button whether to fill the
                // start or the end fields.
                loadType = 1;
                showAddressDialog();
                break;
            case R.id.rl_data:
                getDate(rlData);
                break;
            case R.id.rl_end:
                loadType = 2;
                showAddressDialog();
                break;
            case R.id.iv_yes:
                if (!hasCang) {
                    hasCang = true;
                    ivYes.setImageResource(R.drawable.yellow_round);
                    ivNo.setImageResource(R.drawable.gray_round);
                    tvLabel99.setTextColor(getResources().getColor(R.color.mid_gray));
                    tvLabel9.setTextColor(getResources().getColor(R.color.dark_gray));
                }
                break;
            // Opens the frequent-listing list with type "1". A chosen entry returns its id under
            // REQUEST_OFFPUB, and that id is then loaded through getDetail.
            case R.id.rl_offen:
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                Intent intent;
                intent = new Intent(mContext, MyWareListOfenActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivityForResult(intent, REQUEST_OFFPUB);
                break;
            // Switching back to entered weight recomputes the total from both fields, if both hold
            // text. For example, weight 12.5 and price 30 give "￥375.00".
            case R.id.iv_input:
                if (!wareWeight) {
                    wareWeight = true;
                    ivInput.setImageResource(R.drawable.yellow_round);
                    ivFollow.setImageResource(R.drawable.gray_round);
                    tvFollow.setTextColor(getResources().getColor(R.color.mid_gray));
                    tvDun.setTextColor(getResources().getColor(R.color.dark_gray));
                    String weight = edWeight.getText().toString();
                    String prices = edPrices.getText().toString();
                    if (!StringUtils.isEmpty(weight) && !StringUtils.isEmpty(prices)) {
                        double weight1 = Double.parseDouble(weight);
                        double prices1 = Double.parseDouble(prices);
                        double total = weight1 * prices1 ;
                        tvTotal.setText("￥" + formatFloatNumber(total));
                    }
                    edWeight.setEnabled(true);
                }
                break;
            // In follow mode the weight field is disabled and the total is reset. attemptPublic
            // then sends weightType "2", weight "0" and totalPrice "0.0".
            case R.id.iv_follow:
                if (wareWeight) {
                    wareWeight = false;
                    ivInput.setImageResource(R.drawable.gray_round);
                    ivFollow.setImageResource(R.drawable.yellow_round);
                    tvFollow.setTextColor(getResources().getColor(R.color.dark_gray));
                    tvDun.setTextColor(getResources().getColor(R.color.mid_gray));
                    tvTotal.setText("￥0.00");
                    edWeight.setEnabled(false);
                }
                break;
            case R.id.iv_no:
                if (hasCang) {
                    hasCang = false;
                    ivYes.setImageResource(R.drawable.gray_round);
                    ivNo.setImageResource(R.drawable.yellow_round);
                    tvLabel9.setTextColor(getResources().getColor(R.color.mid_gray));
                    tvLabel99.setTextColor(getResources().getColor(R.color.dark_gray));
                }
                break;
            case R.id.iv_boat:
                if (!boatPay) {
                    boatPay = true;
                    ivBoat.setImageResource(R.drawable.yellow_round);
                    ivWare.setImageResource(R.drawable.gray_round);
                    tvLabel16.setTextColor(getResources().getColor(R.color.dark_gray));
                    tvLabel32.setTextColor(getResources().getColor(R.color.mid_gray));
                }
                break;
            case R.id.iv_ware:
                if (boatPay) {
                    boatPay = false;
                    ivBoat.setImageResource(R.drawable.gray_round);
                    ivWare.setImageResource(R.drawable.yellow_round);
                    tvLabel32.setTextColor(getResources().getColor(R.color.dark_gray));
                    tvLabel16.setTextColor(getResources().getColor(R.color.mid_gray));
                }
                break;
            case R.id.iv_need:
                if (!needFapiao) {
                    needFapiao = true;
                    ivNeed.setImageResource(R.drawable.yellow_round);
                    ivUnneed.setImageResource(R.drawable.gray_round);
                    tvLabel21.setTextColor(getResources().getColor(R.color.dark_gray));
                    tvUn.setTextColor(getResources().getColor(R.color.mid_gray));
                }
                break;
            case R.id.iv_unneed:
                if (needFapiao) {
                    needFapiao = false;
                    ivNeed.setImageResource(R.drawable.gray_round);
                    ivUnneed.setImageResource(R.drawable.yellow_round);
                    tvLabel21.setTextColor(getResources().getColor(R.color.mid_gray));
                    tvUn.setTextColor(getResources().getColor(R.color.dark_gray));
                }
                break;
            case R.id.iv_visible:
                if (!visible) {
                    visible = true;
                    ivVisible.setImageResource(R.drawable.yellow_round);
                    ivInvisible.setImageResource(R.drawable.gray_round);
                    tvLabel31.setTextColor(getResources().getColor(R.color.mid_gray));
                    tvLabel23.setTextColor(getResources().getColor(R.color.dark_gray));
                }
                break;
            case R.id.iv_invisible:
                if (visible) {
                    visible = false;
                    ivVisible.setImageResource(R.drawable.gray_round);
                    ivInvisible.setImageResource(R.drawable.yellow_round);
                    tvLabel23.setTextColor(getResources().getColor(R.color.mid_gray));
                    tvLabel31.setTextColor(getResources().getColor(R.color.dark_gray));
                }
                break;
            case R.id.iv_changfa:
                if (!changfa) {
                    changfa = true;
                    ivChangfa.setImageResource(R.drawable.yellow_round);
                    ivNochangfa.setImageResource(R.drawable.gray_round);
                    tvLabel33.setTextColor(getResources().getColor(R.color.mid_gray));
                    tvLabel28.setTextColor(getResources().getColor(R.color.dark_gray));
                }
                break;
            case R.id.iv_nochangfa:
                if (changfa) {
                    changfa = false;
                    ivChangfa.setImageResource(R.drawable.gray_round);
                    ivNochangfa.setImageResource(R.drawable.yellow_round);
                    tvLabel28.setTextColor(getResources().getColor(R.color.mid_gray));
                    tvLabel33.setTextColor(getResources().getColor(R.color.dark_gray));
                }
                break;
            case R.id.iv_del:
                // Loading an empty string shows the placeholder image. Clearing filePath keeps the
                // removed photo out of the next publish body.
                mGlid.load("").placeholder(R.drawable.ic_add_photo).into(ivPhoto);
                filePath = "";
                ivDel.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the required fields in a fixed order: type, name, weight in input mode, start, end,
     * date, price, total. The nesting means that only the first missing item produces a toast.
     * Optional fields are added only when non-empty. Returns true only after the full body has
     * been stored in parames.
     */
    private boolean attemptPublic() {
        boolean valid = false;
        // Local object, separate from the jsonObject field that getDetail uses.
        JsonObject jsonObject = new JsonObject();
        //1.类别
        String type = tvCity.getText().toString();
        if (StringUtils.isEmpty(type)) {
            ToastUtils.toastShort(mContext, "请选择货物类别");
            valid = false;
        } else {
            jsonObject.addProperty("type", goodTypeCode);
            //2.名称
            String name = edName.getText().toString();
            if (StringUtils.isEmpty(name)) {
                ToastUtils.toastShort(mContext, "请输入货物名称");
                valid = false;
            } else {
                jsonObject.addProperty("title", name);

                //3.类型
                if (wareWeight) {
                    //1输入，2跟随
                    jsonObject.addProperty("weightType", "1");
                    String weight = edWeight.getText().toString();
                    if (StringUtils.isEmpty(weight)) {
                        ToastUtils.toastShort(mContext, "请输入货物重量");
                        // Returns directly here and at the draft check below, while the other
                        // failures fall through to the final return with valid still false.
                        return valid = false;
                    } else {
                        jsonObject.addProperty("weight", weight);
                    }
                } else {
                    jsonObject.addProperty("weightType", "2");
                    jsonObject.addProperty("weight", "0");
                }

                //4.装货地点
                String start = tvStart.getText().toString();
                if (StringUtils.isEmpty(start)) {
                    ToastUtils.toastShort(mContext, "请选择出发地");
                    valid = false;
                } else {
                    // With startArea "3,17,42", this sends loadProvinceId 3, loadCityId 17 and
                    // loadPortId 42.
                    String[] startquyu = startArea.split(",");
                    jsonObject.addProperty("loadCityId", startquyu[1]);
                    jsonObject.addProperty("loadProvinceId", startquyu[0]);
                    jsonObject.addProperty("loadPortId", startquyu[2]);
                    // The picker's display text is also sent as the load address name, next to the
                    // optional dock text below.
                    jsonObject.addProperty("loadAddressName", tvStart.getText().toString());

                    String startAddress = edStartMatou.getText().toString();
                    if (!StringUtils.isEmpty(startAddress)) {
                        jsonObject.addProperty("loadAddress", startAddress);
                    }

                    //5.卸货地点
                    String end = tvEnd.getText().toString();
                    if (StringUtils.isEmpty(end)) {
                        ToastUtils.toastShort(mContext, "请选择目的地");
                        valid = false;
                    } else {
                        // Same index layout as the start area: province, then city, then port.
                        String[] endquyu = endArea.split(",");
                        jsonObject.addProperty("unloadCityId", endquyu[1]);
                        jsonObject.addProperty("unloadProvinceId", endquyu[0]);
                        jsonObject.addProperty("unloadPortId", endquyu[2]);
                        jsonObject.addProperty("unloadAddressName", tvEnd.getText().toString());


                        String endAddress = edEndMatou.getText().toString();
                        if (!StringUtils.isEmpty(endAddress)) {
                            jsonObject.addProperty("unloadAddress", endAddress);
                        }

                        //6.装货日期
                        String date = tvDate.getText().toString();
                        if (StringUtils.isEmpty(date)) {
                            ToastUtils.toastShort(mContext, "请选择装货日期");
                            valid = false;
                        } else {
                            // The date text comes from the date picker in the form year-month-day
                            // with zero-padded parts.
                            jsonObject.addProperty("loadDate", date);

                            //7.是否船舱铅封
                            if (hasCang) {
                                jsonObject.addProperty("shipSeal", "1");
                            } else {
                                jsonObject.addProperty("shipSeal", "2");
                            }

                            //8.船舶重量
                            String min = edWeightMin.getText().toString();
                            if (!StringUtils.isEmpty(min)) {
                                jsonObject.addProperty("shipWeight", min);
                            }

                            //9.船舶水尺
                            String max = edWeightMax.getText().toString();
                            // A draft above 100 stops the publish, so "120" is rejected and "99.5"
                            // is accepted. An empty draft is simply left out.
                            if (!StringUtils.isEmpty(max) && Float.parseFloat(max) > 100) {
                                ToastUtils.toastShort(mContext, "最大吃水不可超过100米");
                                return valid = false;
                            } else if (!StringUtils.isEmpty(max)) {
                                jsonObject.addProperty("shipDraft", max);
                            }

                            //10.运费报价
                            String prices = edPrices.getText().toString();
                            if (StringUtils.isEmpty(prices)) {
                                ToastUtils.toastShort(mContext, "请输入运费报价");
                                valid = false;
                            } else {
                                jsonObject.addProperty("unitPrice", prices);

                                //11。合计运费
                                String total = tvTotal.getText().toString();
                                if (StringUtils.isEmpty(total)) {
                                    ToastUtils.toastShort(mContext, total);
                                    valid = false;
                                } else {
                                    if (wareWeight) {
                                        // Recomputes from the current field texts instead of
                                        // parsing the label. For example, 12.5 × 30 is sent as
                                        // "375.00".
                                        double weight = Double.parseDouble(edWeight.getText().toString());
                                        double pricesWare = Double.parseDouble(edPrices.getText().toString());
                                        jsonObject.addProperty("totalPrice", formatFloatNumber(weight * pricesWare) + "");
                                    } else {
                                        jsonObject.addProperty("totalPrice", "0.0");
                                    }

                                    //12.是否公开
                                    jsonObject.addProperty("visibleType", visible ? "1" : "2");
                                    //13.是否需要发票
                                    jsonObject.addProperty("needReceipt", needFapiao ? "1" : "0");
                                    //14.是否保存常发货源
                                    jsonObject.addProperty("oftenAdd", changfa ? "1" : "0");
                                    //15.其他费用
                                    jsonObject.addProperty("otherCost", boatPay ? "2" : "1");
                                    //16.付款方式
                                    jsonObject.addProperty("payType", "1");

                                    //17.货物图片
                                    if (!StringUtils.isEmpty(filePath)) {
                                        jsonObject.addProperty("photo", filePath);
                                    }

                                    //18.备注
                                    String note = edNote.getText().toString();
                                    if (!StringUtils.isEmpty(note)) {
                                        jsonObject.addProperty("remark", note);
                                    }

                                    //19.设置修改货源的id，
                                    if (!StringUtils.isEmpty(mParam2) && mParam2.equals("1")) {
                                        jsonObject.addProperty("id", id);
                                    }
                                    //添加发货人信息
                                    String wareContactMan = edShipperName.getText().toString();
                                    if (!StringUtils.isEmpty(wareContactMan)) {
                                        jsonObject.addProperty("wareContactMan", wareContactMan);
                                    }
                                    String wareContactPhone = edShipperPhone.getText().toString();
                                    if (!StringUtils.isEmpty(wareContactPhone)) {
                                        jsonObject.addProperty("wareContactPhone", wareContactPhone);
                                    }

                                    // The serialized body is stored only after every required
                                    // check has passed, and the field is then handed to addWare by
                                    // the callers.
                                    parames = jsonObject.toString();
                                    valid = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return valid;
    }

    /**
     * Shows a progress dialog, then sends the body on a new thread to the update endpoint when
     * mParam2 is "1" or the add endpoint otherwise. Message 1 tells mHandler to dismiss the dialog
     * and read result.
     */
    public void addWare(final String parames) {
        showDialog("提交中");
        //开启线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(mParam2) && mParam2.equals("1")) {
                    result = NetworkTools.updateWare(parames);
                } else {
                    result = NetworkTools.addWare(parames);
                }
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * A Handler built without an explicit Looper binds to the Looper of the thread that constructs
     * the fragment. The view updates in the callback rely on that being the main thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message codes: 1 is a publish or update response, 2 is a photo upload response, and
            // 3 is a listing detail response. Each branch first dismisses the progress dialog that
            // its request showed.
            switch (msg.what) {
                case 1:
                    // 发布货源
                    dismissDialog();
                    try {
                        // A response carrying the failure text is shown unchanged. Otherwise it
                        // goes through ChangData.changeData, and an empty conversion result is
                        // reported as a parse failure.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                                // Code "1200" means success. Any other code is shown to the user
                                // together with the server message.
                                if (resultBo.getCode().equals("1200")) {
                                    ToastUtils.toastShort(mContext, "发布货源成功,等待货源审核.");

                                    // After a successful publish the text fields and photo are
                                    // reset and the host is asked to show tab 0.
                                    clearData();
                                    if (setTabPosListener != null) {
                                        setTabPosListener.setTabPos(0);
                                    }
                                } else {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 2:
                    dismissDialog();
                    //上传照片
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                ResultBean resultBean = gson.fromJson(encryStr, ResultBean.class);
                                if (resultBean.getCode().equals("1200")) {
                                    // The first data entry gives the file name to send later and
                                    // the URL to display. Appending "?" plus the current date
                                    // makes each URL unique, so Glide does not reuse a cached
                                    // image stored under an earlier identical URL.
                                    filePath = resultBean.getData().get(0).getFileName();
                                    mGlid.load(resultBean.getData().get(0).getPicUrl() + "?" + new Date()).into(ivPhoto);
                                    ivDel.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtils.toastShort(mContext, resultBean.getMsg() + resultBean.getCode());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 3:
                    // 获取编辑的信息
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                // A TypeToken is needed because ResultBo is generic. Without it
                                // Gson could not produce WareInfoBo entries for getData.
                                Type type = new TypeToken<ResultBo<WareInfoBo>>() {
                                }.getType();
                                ResultBo<WareInfoBo> resultBo = gson.fromJson(encryStr, type);
                                if (resultBo.getCode().equals("1200")) {
                                    // Only the first returned listing fills the form.
                                    WareInfoBo wareInfoBo = resultBo.getData().get(0);
                                    updateUI(wareInfoBo);
                                } else {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                default:
                    break;
            }
            // Returning false marks the message as not consumed by the callback, which has no
            // effect here because the Handler has no subclass handler.
            return false;
        }
    });

    /**
     * Resets the text fields, the total and the photo after a publish. The selection flags and the
     * shipper name and phone keep their values, and tvCity is cleared, so a new type must be
     * chosen before the next publish validates.
     */
    private void clearData() {
        edName.setText("");
        tvCity.setText("");
        // Clearing weight and price fires their watchers. The total label is set explicitly at the
        // end, so it reads "￥0.00" whatever those watchers wrote.
        edWeight.setText("");

        tvStart.setText("");
        tvEnd.setText("");
        edStartMatou.setText("");
        edEndMatou.setText("");

        tvDate.setText("");
        edWeightMin.setText("");
        edWeightMax.setText("");
        edPrices.setText("");
        tvTotal.setText("￥0.00");

        mGlid.load("").placeholder(R.drawable.ic_add_photo).into(ivPhoto);
        filePath = "";
        ivDel.setVisibility(View.GONE);
        edNote.setText("");
    }

    /**
     * Handles all three request codes. The image and frequent-listing results are used only when
     * the result is RESULT_OK, while the authentication return switches to tab 0 whatever the
     * result code was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // This progress dialog stays open through the upload and is dismissed in message
                // branch 2.
                showDialog("处理中");
                // The picker was opened in single mode, so only the first path is used. It is
                // decoded, compressed, converted to Base64 and then uploaded.
                List<String> path = data.getStringArrayListExtra("select_result");
                Bitmap bitmap = CompressImageUtils.compressImage(BitmapFactory.decodeFile(path.get(0)));
                filePic = CompressImageUtils.bitmapToBase64(bitmap);
                requestNetForPOSTPics();
            }
        } else if (requestCode == REQUEST_OFFPUB) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    //获取我的常发货源的返回值
                    id = data.getStringExtra("id");
                    hasData = true;
                    getDetail();
                }
            }
        }
        if (requestCode == TOAUTH && setTabPosListener != null) {
            setTabPosListener.setTabPos(0);
        }
    }

    //获取编辑的信息
    private void getDetail() {
        // The request body holds only the listing id. The response arrives as message 3, whose
        // branch calls updateUI with the first returned WareInfoBo.
        showDialog("加载中");
        jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        //开启线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.showWareDetail(jsonObject.toString());
                mHandler.sendEmptyMessage(3);
            }
        }).start();
    }

    /**
     * Uploads filePic under the save place "cargo" on a worker thread. On success message 2 stores
     * the returned file name and shows the image.
     */
    public void requestNetForPOSTPics() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("savePlaceName", "cargo");
                    jsonObject.put("filePic", filePic);
                    result = NetworkTools.uploadPic(jsonObject.toString());
                    mHandler.sendEmptyMessage(2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-2);
                }
            }
        }).start();
    }

    /**
     * These wheels are created inside the address dialog's onCreate, so they are null until that
     * dialog has been shown once.
     */
    WheelView mViewProvince, mViewCity;
    WheelView typeView;
    /**
     * 1 selects the start fields. Any other value makes the confirm button write the end fields.
     */
    int loadType = 1;

    /**
     * Builds the wheel dialog on first use. Its onCreate runs when the dialog is first shown,
     * loads the province data and fills the city wheel, and later calls only show the same dialog
     * again.
     */
    private void showAddressDialog() {
        if (addressDialog == null) {
            addressDialog = new BottomStyleDialog(mContext, R.style.BottomDialogStyle) {
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);

                    View layout = getLayoutInflater().inflate(R.layout.dialog_wheel_view2, null);
                    setContentView(layout);

                    TextView cancelButton = layout.findViewById(R.id.tv_cancel);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dismiss();
                        }
                    });
                    TextView confirmButton = layout.findViewById(R.id.btn_confirm);
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Confirm writes "province-city" into the chosen label and rebuilds
                            // the matching area string from the current ids. For example, ids 3,
                            // 17 and 42 give "3,17,42".
                            addressDialog.dismiss();
                            if (loadType == 1) {
                                tvStart.setText(mProviceName + "-" + mCurrentCityName);
                                startArea = "";
                                startArea = mProviceId + "," + mCurrentCityId + "," + mCurrentId;
                            } else {
                                tvEnd.setText(mProviceName + "-" + mCurrentCityName);
                                endArea = "";
                                endArea = mProviceId + "," + mCurrentCityId + "," + mCurrentId;
                            }

                        }
                    });
                    mViewProvince = layout.findViewById(R.id.id_province);
                    mViewCity = layout.findViewById(R.id.id_city);

                    // 添加change事件
                    mViewProvince.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            if (wheel == mViewProvince) {
                                updateCities();
                            }
                        }
                    });
                    // 添加change事件
                    mViewCity.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            if (wheel == mViewCity) {
                                int pCurrent = wheel.getCurrentItem();
                                mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
                                mCurrentCityId = mCityIdDatasMap.get(mCurrentCityName);
                                mCurrentId = mIdDatasMap.get(mCurrentCityName);

                                mProviceName = mCityProvincesDatasMap.get(mCurrentCityName); //省的名字
                                mProviceId = mCityProvincesIdDatasMap.get(mCurrentCityName);//省的id
                            }
                        }
                    });

                    // Data must be loaded before the province adapter is set. The final
                    // updateCities call fills the current values, so confirming without scrolling
                    // still writes a complete area.
                    initProvinceAndCityDatas();
                    mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mProvinceDatas));
                    // 设置可见条目数量
                    mViewProvince.setVisibleItems(9);
                    mViewCity.setVisibleItems(9);
                    updateCities();

                }
            };
        }
        addressDialog.show();
    }

    /**
     * Reads the selected province index, swaps in that province's city list and selects its first
     * city. With province index 2, every current value comes from city 0 of the third province.
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        mCurrentProviceId = mProvinceIdDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // An empty single-item array keeps the city wheel adapter valid when a province has no
        // city list.
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), cities));
        mViewCity.setCurrentItem(0);
        int pCurrent2 = mViewCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent2];
        mProviceName = mCityProvincesDatasMap.get(mCurrentCityName); //省的名字
        mProviceId = mCityProvincesIdDatasMap.get(mCurrentCityName);
        mCurrentCityId = mCityIdDatasMap.get(mCurrentCityName);
        mCurrentId = mIdDatasMap.get(mCurrentCityName);
    }

    /**
     * Builds the goods type wheel on first use. getGoodsType sets the selection to index 0, so
     * confirming without scrolling picks the first type.
     */
    private void showTypesDialog() {
        if (dialog == null) {
            dialog = new BottomStyleDialog(mContext, R.style.BottomDialogStyle) {
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);

                    View layout = getLayoutInflater().inflate(R.layout.dialog_wheel_goodtype_view, null);
                    setContentView(layout);

                    TextView cancelButton = layout.findViewById(R.id.tv_cancel);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dismiss();
                        }
                    });
                    TextView confirmButton = layout.findViewById(R.id.btn_confirm);
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                            // Only the name is shown here. goodTypeCode was already updated by the
                            // wheel listener or by getGoodsType.
                            tvCity.setText(goodType);
                        }
                    });
                    typeView = layout.findViewById(R.id.id_type);

                    // 添加change事件
                    typeView.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            if (wheel == typeView) {
                                int item = wheel.getCurrentItem();
                                goodType = goodsType[item];
                                goodTypeCode = goodsTypeId[item];
                            }
                        }
                    });
                    getGoodsType();
                    typeView.setViewAdapter(new ArrayWheelAdapter<String>(mContext, goodsType));
                    typeView.setVisibleItems(9);

                }
            };
        }
        dialog.show();
    }

    /**
     * Reads the goodstypes.json asset and keeps the name and code arrays in parallel. Index 0
     * becomes the default selection for the type dialog.
     */
    public void getGoodsType() {
        String result = getJson("goodstypes.json", getContext().getApplicationContext());
        GoodTypeBo mGoodTypeBo = new Gson().fromJson(result, GoodTypeBo.class);
        goodType = mGoodTypeBo.getGoodsPickArray()[0];
        goodTypeCode = mGoodTypeBo.getGoodsKindCode()[0];
        goodsType = mGoodTypeBo.getGoodsPickArray();
        goodsTypeId=mGoodTypeBo.getGoodsKindCode();
    }

    public void getDate(View view) {
        // The picker opens on today's date taken from the device calendar.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The month from DatePicker is zero-based. It and the day are padded to two
                // digits, so 3 March 2024 becomes "2024-03-03".
                String monthStr = "" + (month + 1);
                if (month + 1 < 10) {
                    monthStr = "0" + monthStr;
                }
                String dayStr = "" + day;
                if (day < 10) {
                    dayStr = "0" + dayStr;
                }
                String date = year + "-" + monthStr + "-" + dayStr;
                tvDate.setText(date);
            }
        }, year, month, day);
        dpd.show();
    }

    /**
     * Copies a loaded listing into the form. The area strings are rebuilt from the ids in the same
     * "province,city,port" order that attemptPublic splits, so a resubmission passes without
     * reopening the address dialog. Entered-weight mode and the frequent-listing option are always
     * forced on here.
     */
    private void updateUI(WareInfoBo wareInfoBo) {
        startArea = wareInfoBo.getLoadProvinceId() + "," + wareInfoBo.getLoadCityId() + "," + wareInfoBo.getLoadPortId();
        endArea = wareInfoBo.getUnloadProvinceId() + "," + wareInfoBo.getUnloadCityId() + "," + wareInfoBo.getUnloadPortId();

        wareWeight = true;
        if (wareWeight) {
            ivInput.setImageResource(R.drawable.yellow_round);
            ivFollow.setImageResource(R.drawable.gray_round);
            tvFollow.setTextColor(getResources().getColor(R.color.mid_gray));
            tvDun.setTextColor(getResources().getColor(R.color.dark_gray));
        } else {
            ivInput.setImageResource(R.drawable.gray_round);
            ivFollow.setImageResource(R.drawable.yellow_round);
            tvFollow.setTextColor(getResources().getColor(R.color.dark_gray));
            tvDun.setTextColor(getResources().getColor(R.color.mid_gray));
            tvTotal.setText("￥0.00");
        }
        // The type name is looked up by code first, and then goodTypeCode is set directly, so name
        // and code stay paired even though the wheel was never opened.
        getGoodsType(wareInfoBo.getType());
        goodTypeCode = wareInfoBo.getType();

        edName.setText(wareInfoBo.getTitle());
        // Unit suffixes are stripped so that the numeric watchers can parse the text. Setting
        // weight and price also triggers their total computation.
        edWeight.setText(wareInfoBo.getWeight().replaceAll("吨", ""));

        tvStart.setText(wareInfoBo.getLoadFullAddress());
        tvEnd.setText(wareInfoBo.getUnloadFullAddress());
        // Date and dock fields are cleared instead of copied, so the user must pick a date again
        // before attemptPublic succeeds.
        tvDate.setText("");


        edStartMatou.setText("");
        edEndMatou.setText("");

        edWeightMin.setText(StringUtils.isEmpty(wareInfoBo.getShipWeight()) ? "" : wareInfoBo.getShipWeight().replaceAll("吨", ""));
        // Only "1" counts as sealed. Any other value selects the second option.
        hasCang = wareInfoBo.getShipSeal().equals("1");
        if (hasCang) {
            ivYes.setImageResource(R.drawable.yellow_round);
            ivNo.setImageResource(R.drawable.gray_round);
            tvLabel99.setTextColor(getResources().getColor(R.color.mid_gray));
            tvLabel9.setTextColor(getResources().getColor(R.color.dark_gray));
        } else {
            ivYes.setImageResource(R.drawable.gray_round);
            ivNo.setImageResource(R.drawable.yellow_round);
            tvLabel9.setTextColor(getResources().getColor(R.color.mid_gray));
            tvLabel99.setTextColor(getResources().getColor(R.color.dark_gray));
        }

        edWeightMax.setText(StringUtils.isEmpty(wareInfoBo.getShipDraft()) ? "" : wareInfoBo.getShipDraft().replaceAll("米", ""));
        edPrices.setText(wareInfoBo.getUnitPrice());

        // The server's total is shown as given, after the price watcher has already written its
        // own computed value.
        tvTotal.setText("￥" + wareInfoBo.getTotalPrice());
        needFapiao = Integer.parseInt(wareInfoBo.getNeedReceipt()) == 1;
        if (needFapiao) {
            ivNeed.setImageResource(R.drawable.yellow_round);
            ivUnneed.setImageResource(R.drawable.gray_round);
            tvLabel21.setTextColor(getResources().getColor(R.color.dark_gray));
            tvUn.setTextColor(getResources().getColor(R.color.mid_gray));
        } else {
            ivNeed.setImageResource(R.drawable.gray_round);
            ivUnneed.setImageResource(R.drawable.yellow_round);
            tvLabel21.setTextColor(getResources().getColor(R.color.mid_gray));
            tvUn.setTextColor(getResources().getColor(R.color.dark_gray));
        }

        visible = Integer.parseInt(wareInfoBo.getVisibleType()) == 1;
        if (visible) {
            ivVisible.setImageResource(R.drawable.yellow_round);
            ivInvisible.setImageResource(R.drawable.gray_round);
            tvLabel31.setTextColor(getResources().getColor(R.color.mid_gray));
            tvLabel23.setTextColor(getResources().getColor(R.color.dark_gray));
        } else {
            ivVisible.setImageResource(R.drawable.gray_round);
            ivInvisible.setImageResource(R.drawable.yellow_round);
            tvLabel23.setTextColor(getResources().getColor(R.color.mid_gray));
            tvLabel31.setTextColor(getResources().getColor(R.color.dark_gray));
        }

        changfa = true;
        if (changfa) {
            ivChangfa.setImageResource(R.drawable.yellow_round);
            ivNochangfa.setImageResource(R.drawable.gray_round);
            tvLabel33.setTextColor(getResources().getColor(R.color.mid_gray));
            tvLabel28.setTextColor(getResources().getColor(R.color.dark_gray));
        } else {
            ivChangfa.setImageResource(R.drawable.gray_round);
            ivNochangfa.setImageResource(R.drawable.yellow_round);
            tvLabel33.setTextColor(getResources().getColor(R.color.mid_gray));
            tvLabel28.setTextColor(getResources().getColor(R.color.dark_gray));
        }

        // "2" selects the boat option, the reverse of how attemptPublic encodes otherCost.
        boatPay = Integer.parseInt(wareInfoBo.getOtherCost()) == 2;
        if (boatPay) {
            ivBoat.setImageResource(R.drawable.yellow_round);
            ivWare.setImageResource(R.drawable.gray_round);
            tvLabel16.setTextColor(getResources().getColor(R.color.dark_gray));
            tvLabel32.setTextColor(getResources().getColor(R.color.mid_gray));
        } else {
            ivBoat.setImageResource(R.drawable.gray_round);
            ivWare.setImageResource(R.drawable.yellow_round);
            tvLabel32.setTextColor(getResources().getColor(R.color.dark_gray));
            tvLabel16.setTextColor(getResources().getColor(R.color.mid_gray));
        }

        edNote.setText(StringUtils.isEmpty(wareInfoBo.getRemark()) ? "" : wareInfoBo.getRemark());

        //图片
        filePath = wareInfoBo.getPhoto();
        if (!StringUtils.isEmpty(wareInfoBo.getShowPhoto())) {
            mGlid.load(wareInfoBo.getShowPhoto()).into(ivPhoto);
            ivDel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads both arrays and shows the name whose code equals typeId. If no code matches, tvCity
     * keeps its previous text, and goodType is left unchanged in every case.
     */
    public void getGoodsType(String typeId) {
        String result = getJson("goodstypes.json", getContext().getApplicationContext());
        GoodTypeBo mGoodTypeBo = new Gson().fromJson(result, GoodTypeBo.class);
        goodsType = mGoodTypeBo.getGoodsPickArray();
        goodsTypeId = mGoodTypeBo.getGoodsKindCode();
        for (int i = 0; i < goodsTypeId.length; i++) {
            if (typeId.equals(goodsTypeId[i])) {
                tvCity.setText(goodsType[i]);
                break;
            }
        }
    }

    /**
     * The later setCancelable(false) is the call that takes effect, so the dialog can be left only
     * through its button, which starts authentication.
     */
    private void showAuthDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("您还没有进行实名认证,暂时无法访问发货");
        builder.setCancelable(true);
        builder.setCancelable(false);
        builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                toAuth(mContext);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Request code for the authentication screen. It must differ from REQUEST_IMAGE (1) and
     * REQUEST_OFFPUB (2).
     */
    final int TOAUTH = 5;

    /**
     * Starts the authentication activity for a result. On return onActivityResult moves the host
     * back to tab 0.
     */
    @Override
    public void toAuth(Context mContext) {
        ToastUtils.toastShort(mContext, "请先认证");
        Intent intent = new Intent(mContext, AuthChooseActivity.class);
        startActivityForResult(intent, TOAUTH);
    }

    /**
     * Forwards any URI to the host, if one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * A host that does not implement OnFragmentInteractionListener fails at attach time with a
     * RuntimeException, not later at the first callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Public entry point that lets the host raise the authentication prompt.
     */
    public void showAuth() {
        showAuthDialog();
    }

    /**
     * Looks up the platform "status_bar_height" dimension by name. It returns 0 when the resource
     * cannot be found.
     */
    @Override
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment no longer calls into a detached activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields no longer refer to live views.
        unbinder.unbind();
    }

    /**
     * 供吨数输入框监听的方法
     */
    double weightNum = 0.00;

    /**
     * Total-price watcher for the weight field. It keeps the parsed weight in weightNum and
     * multiplies it with the current price text.
     */
    class OnWeightChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Tracks the weight in weightNum and recomputes the total against the price. A lone "." is
            // rewritten as "0." so that parsing does not fail.
            String numString = s.toString();
            if (numString == null || numString.equals("")) {
                weightNum = 0.0;
            } else {
                if (numString.equals(".")) {
                    // Rewriting the field re-enters the watchers with "0.", which parses as 0.0,
                    // and the cursor is moved to the end.
                    edWeight.setText("0.");
                    weightNum = 0;
                    edWeight.setSelection(edWeight.getText().toString().length());
                } else {
                    if (numString.equals("")) {
                        numString = "0";
                    }
                    double value = Double.parseDouble(numString);
                    edWeight.setSelection(edWeight.getText().toString().length());
                    weightNum = value;
                }
            }
            // For example, weight 12.5 with price "30" passes 375.0 to DoubleUtils for formatting.
            // An empty price leaves the total unchanged.
            String unit_price = edPrices.getText().toString();
            if (!StringUtils.isEmpty(unit_price)) {
                double price = Double.parseDouble(unit_price);
                String sum = DoubleUtils.getTwoDecimal(DoubleUtils.formatFloatNumber2(weightNum * price)) + "";
                //添加前缀"￥"
                tvTotal.setText("￥" + sum);
            }
        }
    }

    //供运费报价输入框监听的方法
    double priceNum = 0.00;

    /**
     * Total-price watcher for the price field. It keeps priceNum and multiplies it with the
     * current weight text.
     */
    class OnPriceChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirror of the weight watcher. It tracks the price in priceNum and multiplies it by the
            // current weight.
            String numString = s.toString();
            if (numString == null || numString.equals("")) {
                priceNum = 0.0;
            } else {
                if (numString.equals(".")) {
                    edPrices.setText("0.");
                    edPrices.setSelection(edPrices.getText().toString().length());
                    priceNum = 0;
                } else {
                    if (numString.equals("")) {
                        numString = "0";
                    }
                    double value = Double.parseDouble(numString);
                    edPrices.setSelection(edPrices.getText().toString().length());
                    priceNum = value;
                }
            }
            // An empty weight leaves the total label unchanged, as in follow mode, where the total
            // was set to zero when the weight field was disabled.
            String weightText = edWeight.getText().toString();
            if (!StringUtils.isEmpty(weightText)) {
                double weight = Double.parseDouble(weightText);
                String sum = DoubleUtils.getTwoDecimal(DoubleUtils.formatFloatNumber2(priceNum * weight)) + "";
                //添加前缀"￥"
                tvTotal.setText("￥" + sum);
            }
        }
    }

    /**
     * Formats with two decimals, for example 375 becomes "375.00" and 0.5 becomes "0.50". Zero is
     * handled separately. A null value gives an empty string.
     */
    public static String formatFloatNumber(Double value) {
        // DecimalFormat rounds half-even by default, so 0.125 becomes "0.12". The leading # signs
        // allow any number of integer digits with at least one.
        String s = "";
        if (value != null) {
            if (value != 0.0) {
                DecimalFormat df = new DecimalFormat("#######0.00");
                s = df.format(value);
            } else {
                s = "0.00";
            }
        }
        return s;
    }

    /**
     * Limits the price to 8 characters and 2 decimals. If too long, the character before the
     * cursor, normally the one just typed, is deleted and the field rewritten.
     */
    TextWatcher mTextWatcherPrices = new TextWatcher() {
        private CharSequence temp;//当前文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = edPrices.getSelectionStart();
            editEnd = edPrices.getSelectionEnd();
            if (temp.length() > 8) {
                ToastUtils.toastShort(mContext, "最多输入8位数");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                edPrices.setText(s);
                edPrices.setSelection(tempSelection);
            }
            // posDot must be above 0, so a leading dot is not checked. With "12.345", posDot is 2
            // and 6 - 2 - 1 = 3 > 2, so index 5 is removed and "12.34" remains.
            int posDot = temp.toString().indexOf(".");
            if (posDot > 0 && (temp.length() - posDot - 1) > 2) {
                ToastUtils.toastShort(mContext, "最多小数点后两位");
                s.delete(posDot + 3, posDot + 4);
            }
        }
    };
    /**
     * Same pattern for the maximum draft field, with a 5-character limit and 2 decimals.
     * attemptPublic separately rejects values above 100.
     */
    TextWatcher mTextWatcherDraftMax = new TextWatcher() {
        private CharSequence temp;//当前文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = edWeightMax.getSelectionStart();
            editEnd = edWeightMax.getSelectionEnd();
            if (temp.length() > 5) {
                ToastUtils.toastShort(mContext, "最多输入5位数");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                edWeightMax.setText(s);
                edWeightMax.setSelection(tempSelection);
            }
            int posDot = temp.toString().indexOf(".");
            if (posDot > 0 && (temp.length() - posDot - 1) > 2) {
                ToastUtils.toastShort(mContext, "最多小数点后两位");
                s.delete(posDot + 3, posDot + 4);
            }
        }
    };
    /**
     * Same pattern for the ship weight field, with a 10-character limit and 2 decimals.
     */
    TextWatcher mTextWatcherWeightMin = new TextWatcher() {
        private CharSequence temp;//当前文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = edWeightMin.getSelectionStart();
            editEnd = edWeightMin.getSelectionEnd();
            if (temp.length() > 10) {
                ToastUtils.toastShort(mContext, "最多输入10位数");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                edWeightMin.setText(s);
                edWeightMin.setSelection(tempSelection);
            }
            int posDot = temp.toString().indexOf(".");
            if (posDot > 0 && (temp.length() - posDot - 1) > 2) {
                ToastUtils.toastShort(mContext, "最多小数点后两位");
                s.delete(posDot + 3, posDot + 4);
            }
        }
    };
    /**
     * Length and decimal limiter for the cargo weight, applied with the same deletion rules as the
     * price watcher.
     */
    TextWatcher mTextWatcherWeight = new TextWatcher() {
        private CharSequence temp;//当前文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = edWeight.getSelectionStart();
            editEnd = edWeight.getSelectionEnd();
            // The cargo weight is limited to 10 characters. This watcher runs alongside
            // OnWeightChangeListener on the same field.
            if (temp.length() > 10) {
                ToastUtils.toastShort(mContext, "最多输入10位数");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                edWeight.setText(s);
                edWeight.setSelection(tempSelection);
            }
            int posDot = temp.toString().indexOf(".");
            if (posDot > 0 && (temp.length() - posDot - 1) > 2) {
                ToastUtils.toastShort(mContext, "最多小数点后两位");
                s.delete(posDot + 3, posDot + 4);
            }
        }
    };
    /**
     * The name is capped at 20 characters and has no decimal check, because it is free text.
     */
    TextWatcher mTextWatcherName = new TextWatcher() {
        private CharSequence temp;//当前文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = edName.getSelectionStart();
            editEnd = edName.getSelectionEnd();
            if (temp.length() > 20) {
                ToastUtils.toastShort(mContext, "最多输入20个字");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                edName.setText(s);
                edName.setSelection(tempSelection);
            }
        }
    };

    /**
     * The note is capped at 50 characters, again without a decimal check.
     */
    TextWatcher mTextWatcherNote = new TextWatcher() {
        private CharSequence temp;//当前文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = edNote.getSelectionStart();
            editEnd = edNote.getSelectionEnd();
            if (temp.length() > 50) {
                ToastUtils.toastShort(mContext, "最多输入50个字");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                edNote.setText(s);
                edNote.setSelection(tempSelection);
            }
        }
    };
    /**
     * 此接口用于向activity传递数据
     * <p>
     * 更新UI
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called with Uri.EMPTY by the back button and with any URI by onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
