# type	name	parent	left	top	width	height	event	visible	text (sizes in dip)
Label	lbl_titleapp	-	0	0	128	40	lbl_titleapp	1	
com.datasteam.b4a.controls.AnimatedGifViewWrapper	animatedgifview1	-	130	5	30	30	animatedgifview1	1	
Label	lblfakeads	-	160	5	25	30	lblfakeads	1	Ad
Button	cmd_openapp	-	188	0	64	40	cmd_openapp	1	Apps
Button	cmdmenu	-	255	0	64	40	cmdmenu	1	Menu
Panel	pnl_download	-	0	40	320	320	pnl_download	1	
Panel	pnl_bannerads	pnl_download	0	2	320	90	pnl_bannerads	1	
Button	btn_downloadmain	pnl_download	60	102	200	50	btn_downloadmain	1	Select Files
Panel	pnl_currentdown	pnl_download	0	162	320	153	pnl_currentdown	1	
Label	lblguidefirst	pnl_currentdown	5	0	310	40	lblguidefirst	1	Select .opus files, then press Convert
Button	btn_convert	pnl_currentdown	110	0	100	40	btn_convert	0	Convert
b4a.example3.customlistview	clv_input	pnl_currentdown	0	45	320	83	clv_input	1	
Panel	pnl_album	-	0	40	320	320	pnl_album	0	
b4a.example3.customlistview	xclv	pnl_album	0	0	320	320	xclv	1	
de.donmanfred.BottomNavigationViewWrapper	navigation1	-	0	362	320	50	navigation1	1	
