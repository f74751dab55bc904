/*
 * Lets the user pick one of three plans by tapping a row, then passes the choice on to
 * PaymentActivity. onCreate inflates the layout and sets the toolbar title. It then calls initView
 * before onClick, because the click handlers dereference the views that initView looks up. The
 * current choice lives in myCode, which the row listeners write and the submit button reads.
 */
package com.welrinia.bhagwan.front_end_layer.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.welrinia.bhagwan.R

class ChooseActivity : AppCompatActivity() {
    /**
     * "0" means no plan has been chosen yet. The rows set it to "1", "2" or "3", and the submit
     * button will not move on while it is still "0".
     */
    var myCode = "0"

    var butSubs: Button? = null

    var rad1: RadioButton? = null
    var rad2: RadioButton? = null
    var rad3: RadioButton? = null

    var layOne: LinearLayout? = null
    var layTwo: LinearLayout? = null
    var layThree: LinearLayout? = null

    fun initView() {
        butSubs = findViewById(R.id.butSubs)
        rad1 = findViewById(R.id.rad1)
        rad2 = findViewById(R.id.rad2)
        rad3 = findViewById(R.id.rad3)
        layOne = findViewById(R.id.layOne)
        layTwo = findViewById(R.id.layTwo)
        layThree = findViewById(R.id.layThree)
    }

    fun onClick() {
        findViewById<LinearLayout>(R.id.imgBackLayout).setOnClickListener {
            onBackPressed()
        }

        // The chosen code goes out as the "myCode" extra. With nothing chosen, the button only
        // shows a toast.
        butSubs!!.setOnClickListener {
            if (myCode == "0") {
                Toast.makeText(
                    this,
                    "Choose one plan",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                val intent = Intent(this, PaymentActivity::class.java)
                intent.putExtra("myCode", myCode)
                startActivity(intent)
            }
        }
        // Each row checks its own radio button and clears the other two by hand, so only one stays
        // checked. For example, tapping layTwo gives myCode "2" with only rad2 checked.
        layOne!!.setOnClickListener {
            myCode = "1"
            rad1!!.isChecked = true
            rad2!!.isChecked = false
            rad3!!.isChecked = false
        }

        layTwo!!.setOnClickListener {
            myCode = "2"
            rad1!!.isChecked = false
            rad2!!.isChecked = true
            rad3!!.isChecked = false
        }
        layThree!!.setOnClickListener {
            myCode = "3"
            rad1!!.isChecked = false
            rad2!!.isChecked = false
            rad3!!.isChecked = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chosee_paymet)
        val title = findViewById<TextView>(R.id.txtTitleToolbar)
        title.text=" "+"Select Plan"
        // initView has to run before onClick, or the !! on the still-null view fields would throw.
        initView()
        onClick()
    }
}
